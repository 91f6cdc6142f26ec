package com.mivatia.pos.ui.screens.order

// Reloads the order details.
internal fun refreshOrderAction(viewModel: DeviceViewModel, prospectId: Int): () -> Unit = {
    viewModel.fetchOrderDetails(prospectId, true)
}
