/*
 * Click handler that asks the device view model to activate an order's device, using the order id
 * and the prospect's id.
 */
package com.mivatia.pos.ui.screens.dashboard.orders

import com.mivatia.pos.models.order.LocalOrderModel
import com.mivatia.pos.ui.screens.order.DeviceViewModel

internal class ActivateDeviceClick(
    private val orderModel: LocalOrderModel,
    private val viewModel: DeviceViewModel
) : Function0<Unit> {
    override fun invoke() {
        // Nothing happens unless the order id is non-empty and the prospect id is present.
        orderModel.orderId?.takeIf { it.isNotEmpty() }?.let {
            orderModel.prospectId?.id?.let { id ->
                viewModel.activateDevice(it, id)
            }
        }
    }
}
