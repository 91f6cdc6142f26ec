package com.mivatia.pos.ui.screens.register

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/* Preview content: the DOB screen with an empty value. */
internal object ComposableSingletonsDOBKt1 {
  @Composable
  operator fun invoke() {
    // Passes an empty value and a callback that discards every change.
    DOBScreen(
      Modifier,
      "",
      ComposableSingletonsDOBKt1_1,
    )
  }
}
