package com.mivatia.pos.ui.screens.order

// Named class implementing (Int) -> Unit for viewModel.getOrderByLeadId
internal class OrderByLeadIdCallback(
    private val viewModel: DeviceViewModel,
    private val leadId: Int
) : (Int) -> Unit {
    /**
     * Reloads the order for the lead id given at construction.
     */
    override fun invoke(it: Int) {
        viewModel.getOrderByLeadId(leadId)
    }
}
