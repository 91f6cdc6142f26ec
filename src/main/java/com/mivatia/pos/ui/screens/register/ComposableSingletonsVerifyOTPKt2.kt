package com.mivatia.pos.ui.screens.register

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

/* Preview wrapper: places the VerifyOTP preview content in a Surface. */
internal object ComposableSingletonsVerifyOTPKt2 {
  @Composable
  operator fun invoke() {
    // Wraps lambda-1 so the preview gets Surface's background and content colour.
    Surface(
      content = ComposableSingletonsVerifyOTPKt.`lambda-1`
    )
  }
}
