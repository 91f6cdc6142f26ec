/*
 * Confirms a device release. It closes the confirmation dialog, then asks the view model to
 * release the current order's device, passing it a callback that opens the released dialog.
 */
package com.mivatia.pos.ui.screens.cashsale.orderdetails

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.mivatia.pos.models.order.LocalOrderModel

internal class ReleaseDeviceAction(
    private val viewModel: OrderDetailsCashSaleViewModel,
    private val showReleaseConfirmationDialog: MutableState<Boolean>,
    private val orderDetails: State<LocalOrderModel?>,
    private val showDeviceReleasedDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        // Hide the confirmation dialog
        showReleaseConfirmationDialog.value = false

        // Call viewModel to release device
        val orderSrId = orderDetails.value?.orderSrId ?: ""
        // If no order is loaded, the id falls back to an empty string and the call still goes
        // ahead. The released dialog opens only if the view model calls the callback.
        viewModel.releaseDevice(
            orderSrId,
            ShowDeviceReleasedDialogAction(showDeviceReleasedDialog)
        )
    }
}
