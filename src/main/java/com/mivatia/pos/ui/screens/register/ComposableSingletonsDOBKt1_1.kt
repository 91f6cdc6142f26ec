package com.mivatia.pos.ui.screens.register

/* No-op string callback passed to the DOB preview. */
internal object ComposableSingletonsDOBKt1_1 : (String) -> Unit {
  /**
   * Drops every value, so edits in the preview never change its state.
   */
  override fun invoke(it: String) {
  }
}
