/*
 * Confirms an order deletion. It reads the pending (orderId, orderSrId) pair that
 * SetDeleteConfirmationAction stored, asks the view model to delete that order, and then clears
 * the pair.
 */
package com.mivatia.pos.ui.screens.cashsale

import androidx.compose.runtime.MutableState
import com.mivatia.pos.models.order.DeleteOrderRequest
import com.mivatia.pos.ui.screens.cashsale.orderdetails.OrderDetailsCashSaleViewModel

internal class DeleteOrderAction(
    private val viewModel: OrderDetailsCashSaleViewModel,
    private val showDeleteConfirmationDialog: MutableState<Pair<Int, String>?>,
    private val showDeviceDeletedDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // A null pair skips the request. ShowDeviceDeletedAction goes along as the callback that
        // sets the device-deleted flag.
        showDeleteConfirmationDialog.value?.let { (orderId, orderSrId) ->
            viewModel.deleteOrder(
                DeleteOrderRequest(orderId, orderSrId),
                ShowDeviceDeletedAction(showDeviceDeletedDialog),
            )
        }
        // Cleared even when no pair was pending, so confirming always closes the dialog.
        showDeleteConfirmationDialog.value = null
    }
}
