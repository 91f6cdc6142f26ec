/*
 * Keeps two composable lambdas in one object so each is created once and reused: a back-arrow icon
 * and a white upload label.
 */
package com.mivatia.pos.ui.screens.order.agreement

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.mivatia.pos.R
import com.mivatia.pos.ui.components.POSTextPopinsRegular

object ComposableSingletonsSignAgreementScreen {

  /**
   * The icon's content description comes from the back string resource, so it follows the device
   * locale.
   */
  internal val lambda_1: @Composable () -> Unit =
    {
      Icon(
          imageVector = Icons.AutoMirrored.Filled.ArrowBack,
          contentDescription = stringResource(R.string.back)
      )
    }

  /**
   * The RowScope receiver lets this fill a row-scoped slot such as a button's content. Unlike the
   * other agreement files, the label reads upload rather than sign.
   */
  internal val lambda_2: @Composable RowScope.() -> Unit =
    {
      POSTextPopinsRegular(
          text = stringResource(R.string.upload),
          color = Color.White,
      )
    }
}
