package com.mivatia.pos.ui.screens.dashboard.orders

import androidx.compose.runtime.MutableState
import com.mivatia.pos.models.order.LocalPaymentHistoryModel

/**
 * Shows the payment proof of the given history entry as the receipt.
 */
internal class PaymentHistoryReceiptLambda(private val showPaymentReceipt: MutableState<String?>) :
    (LocalPaymentHistoryModel) -> Unit {
    /**
     * Every row writes into the same showPaymentReceipt, so opening a receipt replaces any receipt
     * already shown. PaymentReceiptClearLambda sets it back to null.
     */
    override operator fun invoke(it: LocalPaymentHistoryModel) {
        showPaymentReceipt.value = it.paymentProof
    }
}
