/*
 * Invoking it emits no UI; lambda-1 of the RegisterActivity singletons calls it.
 */
package com.mivatia.pos.ui.screens.register

import androidx.compose.runtime.Composable

/* Empty composable content. */
internal object ComposableSingletonsRegisterActivityKt1 {
  @Composable
  operator fun invoke() {
  }
}
