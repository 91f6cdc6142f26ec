/*
 * Holds shared composable lambdas; lambda-2 renders lambda-1, the VerifyOTP screen with a sample
 * number, inside a Surface.
 */
package com.mivatia.pos.ui.screens.register

import androidx.compose.runtime.Composable

public object ComposableSingletonsVerifyOTPKt {
  internal val `lambda-1`: @Composable () -> Unit = {
    ComposableSingletonsVerifyOTPKt1()
  }

  internal val `lambda-2`: @Composable () -> Unit = {
    ComposableSingletonsVerifyOTPKt2()
  }
}
