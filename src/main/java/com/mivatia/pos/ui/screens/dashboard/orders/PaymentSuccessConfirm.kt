/*
 * Callback shared by the success dialog's confirm action. It changes two pieces of screen state
 * together.
 */
package com.mivatia.pos.ui.screens.dashboard.orders

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * Closes the payment success dialog and returns to the summary tab.
 */
internal class PaymentSuccessConfirm(
    private val showPaymentSuccessDialog: MutableState<Boolean>,
    private val selectedTabIndex: MutableIntState
) : () -> Unit {
    override fun invoke() {
        showPaymentSuccessDialog.value = false
        // Index 0 is the first tab in the order tab row.
        selectedTabIndex.intValue = 0
    }
}
