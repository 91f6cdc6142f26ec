package com.mivatia.pos.ui.screens.order

// Named class implementing () -> Unit for viewModel.fetchOrderDetails
internal class FetchOrderDetailsAction(
    private val viewModel: DeviceViewModel,
    private val leadId: Int
) : () -> Unit {
    /**
     * Loads order details for the lead id fixed at construction, passing false.
     */
    override fun invoke() {
        viewModel.fetchOrderDetails(leadId, false)
    }
}
