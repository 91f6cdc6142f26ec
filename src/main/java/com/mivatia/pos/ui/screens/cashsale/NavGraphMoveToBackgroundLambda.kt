/*
 * Adapts a no-argument callback so that calling it moves the payment view model's processing to
 * the background.
 */
package com.mivatia.pos.ui.screens.cashsale

import com.mivatia.pos.ui.screens.cashsale.payment.CashSalePaymentViewModel

class NavGraphMoveToBackgroundLambda(
    private val viewModel: CashSalePaymentViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.moveThePaymentProcessingToBackground()
    }
}
