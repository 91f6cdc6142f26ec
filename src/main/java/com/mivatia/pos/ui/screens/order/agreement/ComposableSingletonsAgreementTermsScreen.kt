/*
 * Keeps three composable lambdas in one object so each is created once and reused. lambda_1 draws
 * the white sign label for a row-scoped slot. lambda_2 renders AgreementTermsScreen with a
 * one-item agreement list, a fill-size modifier and two empty callbacks, and lambda_3 places that
 * inside a Surface.
 */
package com.mivatia.pos.ui.screens.order.agreement

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.mivatia.pos.R
import com.mivatia.pos.models.agreement.AgreementTermsResponseModel
import com.mivatia.pos.ui.components.POSTextPopinsRegular

object `ComposableSingletons$AgreementTermsScreenKt` {

  internal val lambda_1: @Composable RowScope.() -> Unit =
    {
      POSTextPopinsRegular(
          text = stringResource(R.string.sign),
          color = Color.White,
      )
    }

  // Preview content with placeholder data
  internal val lambda_2: @Composable () -> Unit =
    {
      AgreementTermsScreen(
          listOf(
            AgreementTermsResponseModel.AgreementModel(
              "dsdasd",
              "fgfd assgdjha djg"
            )
          ),
          Modifier.fillMaxSize(),
          { },
          { }
      )
    }

  /**
   * This must stay below lambda_2, because this reads lambda_2 while the object initializes, in
   * declaration order.
   */
  internal val lambda_3: @Composable () -> Unit =
    {
      Surface(content = lambda_2)
    }
}
