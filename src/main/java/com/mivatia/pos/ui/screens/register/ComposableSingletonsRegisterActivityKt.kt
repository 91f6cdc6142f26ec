/*
 * Holds one shared composable lambda that calls empty content, so it draws nothing.
 */
package com.mivatia.pos.ui.screens.register

import androidx.compose.runtime.Composable

public object `ComposableSingletons$RegisterActivityKt` {
  internal val `lambda-1`: @Composable () -> Unit = {
    ComposableSingletonsRegisterActivityKt1()
  }
}
