/*
 * Click handler that takes a refund amount and passes it to the view model with the order's
 * prospect id and order id.
 */
package com.mivatia.pos.ui.screens.dashboard.orders

import com.mivatia.pos.models.order.LocalOrderModel
import com.mivatia.pos.ui.screens.order.DeviceViewModel

internal class RefundClick(
    private val viewModel: DeviceViewModel,
    private val orderModel: LocalOrderModel
) : Function1<Long, Unit> {
    override fun invoke(amount: Long) {
        // Missing ids are replaced with -1 and an empty string, so the call is made even without
        // them.
        viewModel.refundPayment(
            orderModel.prospectId?.id ?: -1,
            orderModel.orderId ?: "",
            amount
        )
    }
}
