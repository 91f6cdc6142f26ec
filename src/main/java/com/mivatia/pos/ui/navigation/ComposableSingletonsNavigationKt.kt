package com.mivatia.pos.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.mivatia.pos.ui.animation.LottieAnimation

object `ComposableSingletons$NavigationKt` {
  /**
   * One shared instance, so each recomposition receives the identical lambda and callers can be
   * skipped.
   */
  internal var lambda_1: @Composable () -> Unit = {
    LottieAnimation(Modifier, false)
  }

  /**
   * Same body as lambda_1 in an instance of its own.
   */
  internal var lambda_2: @Composable () -> Unit = {
    LottieAnimation(Modifier, false)
  }
}
