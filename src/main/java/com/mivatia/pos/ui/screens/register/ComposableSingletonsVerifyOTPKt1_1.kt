package com.mivatia.pos.ui.screens.register

/* No-op string callback passed to the VerifyOTP preview. */
internal object ComposableSingletonsVerifyOTPKt1_1 : (String) -> Unit {
  /**
   * Discards the string, so the preview never reacts to input.
   */
  override fun invoke(it: String) {
  }
}
