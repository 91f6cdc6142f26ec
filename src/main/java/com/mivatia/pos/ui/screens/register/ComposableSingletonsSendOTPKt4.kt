package com.mivatia.pos.ui.screens.register

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

/* Preview wrapper: places the second SendOTP preview content in a Surface. */
internal object ComposableSingletonsSendOTPKt4 {
  @Composable
  operator fun invoke() {
    // Shows lambda-3, the true-flag variant, on a themed Surface.
    Surface(
      content = ComposableSingletonsSendOTPKt.`lambda-3`
    )
  }
}
