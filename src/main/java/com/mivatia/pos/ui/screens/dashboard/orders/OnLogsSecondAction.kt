/*
 * Sends an apply-changes request for the order, identified by lead id, order id and the first
 * phone sale's id.
 */
package com.mivatia.pos.ui.screens.dashboard.orders

import com.mivatia.pos.models.order.LocalOrderModel
import com.mivatia.pos.ui.screens.order.DeviceViewModel

/**
 * Applies the pending changes to the order's first phone sale; without the ids nothing is sent.
 */
internal class OnLogsSecondAction(
    private val orderModel: LocalOrderModel,
    private val viewModel: DeviceViewModel
) : () -> Unit {
    override fun invoke() {
        val leadId = orderModel.prospectId?.id ?: return
        val orderId = orderModel.orderId ?: return
        // getOrNull(0) returns null for a null or empty list, so nothing is sent. Only the first
        // phone sale is used.
        orderModel.phoneSale?.getOrNull(0)?.id?.let { viewModel.getApplyChanges(leadId, orderId, it) }
    }
}
