package com.mivatia.pos.ui.screens.register

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/* Preview content: the SendOTP screen with the flag set to true. */
internal object ComposableSingletonsSendOTPKt3 {
  @Composable
  operator fun invoke() {
    // Same as lambda-1 except the flag is true, so both states can be compared.
    SendOTPScreen(
      Modifier.fillMaxSize(),
      true,
      ComposableSingletonsSendOTPKt3_1,
      ComposableSingletonsSendOTPKt3_2,
      ComposableSingletonsSendOTPKt3_3,
    )
  }
}
