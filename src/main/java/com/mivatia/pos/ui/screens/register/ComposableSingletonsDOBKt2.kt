package com.mivatia.pos.ui.screens.register

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

/* Preview wrapper: places the DOB preview content in a Surface. */
internal object ComposableSingletonsDOBKt2 {
  @Composable
  operator fun invoke() {
    // Surface gives the preview the theme's background and content colour.
    Surface(
      content = ComposableSingletonsDOBKt.`lambda-1`
    )
  }
}
