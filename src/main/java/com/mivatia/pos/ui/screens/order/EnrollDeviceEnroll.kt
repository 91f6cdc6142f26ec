package com.mivatia.pos.ui.screens.order

import com.mivatia.pos.models.devices.EnrollDevice

// Enrolls the device of the order, then reloads the order details.
internal fun enrollDeviceAction(viewModel: DeviceViewModel, orderId: String, prospectId: Int): () -> Unit = {
    viewModel.enrollDevice(EnrollDevice(orderId, prospectId, null, null, null, null, null)) {
        // Inside the callback, so the reload waits for enrollDevice to report back.
        viewModel.fetchOrderDetails(prospectId, true)
    }
}
