package com.mivatia.pos.ui.screens.dashboard.orders

import androidx.compose.runtime.MutableState

/**
 * Sets showPaymentReceipt back to null, undoing the proof stored by PaymentHistoryReceiptLambda.
 */
internal class PaymentReceiptClearLambda(private val showPaymentReceipt: MutableState<String?>) :
    () -> Unit {
    override operator fun invoke() {
        showPaymentReceipt.value = null
    }
}
