/*
 * Declares the one method through which Hilt injects fields into CashSaleActivity.
 */
package com.mivatia.pos.ui.screens.cashsale;

public interface CashSaleActivity_GeneratedInjector {
  void injectCashSaleActivity(CashSaleActivity cashSaleActivity);
}
