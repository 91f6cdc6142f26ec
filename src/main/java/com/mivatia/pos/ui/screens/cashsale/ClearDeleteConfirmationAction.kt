/*
 * Dismisses the delete confirmation dialog by clearing the shared state that holds the pending
 * (orderId, orderSrId) pair.
 */
package com.mivatia.pos.ui.screens.cashsale

import androidx.compose.runtime.MutableState

internal class ClearDeleteConfirmationAction(
    private val showDeleteConfirmationDialog: MutableState<Pair<Int, String>?>,
) : () -> Unit {
    override fun invoke() {
        showDeleteConfirmationDialog.value = null
    }
}
