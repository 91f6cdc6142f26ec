/*
 * Holds shared composable lambdas; lambda-2 renders lambda-1, the empty-value DOB screen, inside a
 * Surface.
 */
package com.mivatia.pos.ui.screens.register

import androidx.compose.runtime.Composable

public object ComposableSingletonsDOBKt {
  internal val `lambda-1`: @Composable () -> Unit = {
    ComposableSingletonsDOBKt1()
  }

  internal val `lambda-2`: @Composable () -> Unit = {
    ComposableSingletonsDOBKt2()
  }
}
