/*
 * Holds four shared composable lambdas in two pairs; each even-numbered lambda shows the one
 * before it inside a Surface.
 */
package com.mivatia.pos.ui.screens.register

import androidx.compose.runtime.Composable

public object ComposableSingletonsSendOTPKt {
  internal val `lambda-1`: @Composable () -> Unit = {
    ComposableSingletonsSendOTPKt1()
  }

  internal val `lambda-2`: @Composable () -> Unit = {
    ComposableSingletonsSendOTPKt2()
  }

  /**
   * Renders SendOTPScreen with the flag true, while lambda-1 passes false.
   */
  internal val `lambda-3`: @Composable () -> Unit = {
    ComposableSingletonsSendOTPKt3()
  }

  internal val `lambda-4`: @Composable () -> Unit = {
    ComposableSingletonsSendOTPKt4()
  }
}
