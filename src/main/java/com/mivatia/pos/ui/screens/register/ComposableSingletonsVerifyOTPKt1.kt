package com.mivatia.pos.ui.screens.register

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/* Preview content: the VerifyOTP screen with a sample phone number. */
internal object ComposableSingletonsVerifyOTPKt1 {
  @Composable
  operator fun invoke() {
    // The number is only sample text, and every callback is a no-op, so taps have no effect.
    VerifyOTPScreen(
      Modifier,
      "+910000000000",
      ComposableSingletonsVerifyOTPKt1_1,
      ComposableSingletonsVerifyOTPKt1_2,
      ComposableSingletonsVerifyOTPKt1_3,
    )
  }
}
