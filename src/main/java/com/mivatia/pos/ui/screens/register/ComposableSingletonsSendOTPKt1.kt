package com.mivatia.pos.ui.screens.register

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/* Preview content: the SendOTP screen with the flag set to false. */
internal object ComposableSingletonsSendOTPKt1 {
  @Composable
  operator fun invoke() {
    // Fills the whole preview area, with the flag off; lambda-3 shows the flag on.
    SendOTPScreen(
      Modifier.fillMaxSize(),
      false,
      ComposableSingletonsSendOTPKt1_1,
      ComposableSingletonsSendOTPKt1_2,
      ComposableSingletonsSendOTPKt1_3,
    )
  }
}
