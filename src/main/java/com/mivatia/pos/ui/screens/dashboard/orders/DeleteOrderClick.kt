/*
 * Click handler that builds a delete request from the prospect's id and the order id. It sends the
 * request through the device view model and forwards the caller's success callback.
 */
package com.mivatia.pos.ui.screens.dashboard.orders

import com.mivatia.pos.models.order.DeleteOrderRequest
import com.mivatia.pos.models.order.LocalOrderModel
import com.mivatia.pos.ui.screens.order.DeviceViewModel

internal class DeleteOrderClick(
    private val orderModel: LocalOrderModel,
    private val viewModel: DeviceViewModel,
    private val onDeleteSuccess: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        // The handler is skipped when either id is null.
        orderModel.prospectId?.id?.let { leadId ->
            orderModel.orderId?.let { orderId ->
                val request = DeleteOrderRequest(leadId, orderId)
                // The callback goes to deleteOrder rather than running here, so it fires only when
                // the view model invokes it.
                viewModel.deleteOrder(request) {
                    onDeleteSuccess()
                }
            }
        }
    }
}
