package com.mivatia.pos.ui.screens.cashsale

import androidx.compose.runtime.MutableState

/** Shows the payment success dialog once `createPayment` reports back. */
internal class CashSaleNavGraphSetPaymentSuccess(
    private val showPaymentSuccessDialog: MutableState<Boolean>,
) : (Boolean) -> Unit {
    /**
     * Given to createPayment as its completion callback. Its only effect is to show the dialog.
     */
    override fun invoke(created: Boolean) {
        showPaymentSuccessDialog.value = true
    }
}
