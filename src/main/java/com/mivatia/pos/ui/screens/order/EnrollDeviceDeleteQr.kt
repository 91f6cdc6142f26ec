package com.mivatia.pos.ui.screens.order

import com.mivatia.pos.models.devices.DeleteDevice

// Deletes the QR of the order, then reloads the order details.
internal fun deleteQrAction(viewModel: DeviceViewModel, orderId: String, prospectId: Int): () -> Unit = {
    viewModel.deleteQR(DeleteDevice(orderId, prospectId)) {
        // Inside the callback, so the reload waits for deleteQR to report back.
        viewModel.fetchOrderDetails(prospectId, true)
    }
}
