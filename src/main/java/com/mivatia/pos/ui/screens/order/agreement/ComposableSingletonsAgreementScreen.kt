/*
 * Keeps four composable lambdas as fields of one object, so each is built once and the same
 * instance is reused wherever it is passed. Two are small UI pieces: a back-arrow icon and a white
 * sign label. The other two nest, with lambda_4 wrapping lambda_3 in a Surface.
 */
package com.mivatia.pos.ui.screens.order.agreement

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.mivatia.pos.R
import com.mivatia.pos.ui.components.POSTextPopinsRegular

object `ComposableSingletons$AgreementScreenKt` {

  internal val lambda_1: @Composable () -> Unit =
    {
      Icon(
          imageVector = Icons.AutoMirrored.Filled.ArrowBack,
          contentDescription = stringResource(R.string.back)
      )
    }

  /**
   * The RowScope receiver means this can only fill a row-scoped content slot, such as a Material
   * button's content.
   */
  internal val lambda_2: @Composable RowScope.() -> Unit =
    {
      POSTextPopinsRegular(
          text = stringResource(R.string.sign),
          color = Color.White,
      )
    }

  // Preview content with placeholder data
  internal val lambda_3: @Composable () -> Unit =
    {
      AgreementScreen("https://hfsfd", Modifier.fillMaxSize(), { }, { })
    }

  /**
   * This reads lambda_3 while the object initializes, and object fields initialize in declaration
   * order, so lambda_3 must stay declared above this one.
   */
  internal val lambda_4: @Composable () -> Unit =
    {
      Surface(content = lambda_3)
    }
}
