package com.mivatia.pos.ui.screens.register

/* No-op callback passed to the SendOTP preview. */
internal object ComposableSingletonsSendOTPKt1_3 : () -> Unit {
  /**
   * Does nothing when invoked, so the preview triggers no action.
   */
  override fun invoke() {
  }
}
