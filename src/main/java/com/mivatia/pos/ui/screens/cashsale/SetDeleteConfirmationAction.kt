/*
 * Opens the delete confirmation dialog by storing the chosen order's pair, which DeleteOrderAction
 * later consumes and ClearDeleteConfirmationAction discards.
 */
package com.mivatia.pos.ui.screens.cashsale

import androidx.compose.runtime.MutableState

internal class SetDeleteConfirmationAction(
    private val showDeleteConfirmationDialog: MutableState<Pair<Int, String>?>,
) : (Int, String) -> Unit {
    override fun invoke(orderId: Int, orderSrId: String) {
        showDeleteConfirmationDialog.value = orderId to orderSrId
    }
}
