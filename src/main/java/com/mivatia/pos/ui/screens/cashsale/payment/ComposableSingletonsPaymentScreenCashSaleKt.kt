/*
 * Provides composables that render PaymentScreenCashSale with fixed sample values and callbacks
 * that do nothing or return null.
 */
package com.mivatia.pos.ui.screens.cashsale.payment

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Sample content for previewing the cash sale payment screen
internal object ComposableSingletonsPaymentScreenCashSaleKt {
  val lambda_1: @Composable () -> Unit = {
    PaymentScreenCashSale(
      1,
      "",
      "\$1377",
      emptyList(),
      Modifier.fillMaxSize(),
      {},
      { null },
      { null },
      { _, _, _, _ -> },
      {},
    )
  }

  /**
   * Places the sample screen inside a Material3 Surface.
   */
  val lambda_2: @Composable () -> Unit = {
    Surface(content = lambda_1)
  }
}
