package com.mivatia.pos.ui.screens.register

/* No-op string callback passed to the SendOTP preview. */
internal object ComposableSingletonsSendOTPKt3_2 : (String) -> Unit {
  /**
   * Discards the string, so the preview never reacts to input.
   */
  override fun invoke(it: String) {
  }
}
