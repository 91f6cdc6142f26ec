/*
 * Callback that writes the reported payment result into the success-dialog flag.
 */
package com.mivatia.pos.ui.screens.dashboard.orders

import androidx.compose.runtime.MutableState

/**
 * Stores the reported result, so a successful payment opens the success dialog.
 */
internal class PaymentStateSetter(private val showPaymentSuccessDialog: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(paid: Boolean) {
        // false is written too, so a report of false closes the dialog if it is open.
        showPaymentSuccessDialog.value = paid
    }
}
