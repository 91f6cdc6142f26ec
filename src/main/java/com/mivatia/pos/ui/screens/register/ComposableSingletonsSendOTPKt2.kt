package com.mivatia.pos.ui.screens.register

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

/* Preview wrapper: places the first SendOTP preview content in a Surface. */
internal object ComposableSingletonsSendOTPKt2 {
  @Composable
  operator fun invoke() {
    // Shows lambda-1, the false-flag variant, on a themed Surface.
    Surface(
      content = ComposableSingletonsSendOTPKt.`lambda-1`
    )
  }
}
