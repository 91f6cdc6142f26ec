package com.mivatia.pos.ui.screens.register

/* No-op callback passed to the VerifyOTP preview. */
internal object ComposableSingletonsVerifyOTPKt1_3 : () -> Unit {
  /**
   * Does nothing when invoked, so the preview triggers no action.
   */
  override fun invoke() {
  }
}
