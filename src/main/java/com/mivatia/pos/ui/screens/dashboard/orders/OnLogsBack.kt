/*
 * Reloads the SIM list for the order through getSimDetails, called with the order id first and the
 * lead id second.
 */
package com.mivatia.pos.ui.screens.dashboard.orders

import android.app.Activity
import com.mivatia.pos.models.order.LocalOrderModel
import com.mivatia.pos.ui.screens.order.DeviceViewModel

/**
 * Refresh of the device tab: reloads the order's SIM cards. Both ids are required, otherwise
 * nothing happens.
 */
internal class OnLogsBack(
    private val orderModel: LocalOrderModel,
    private val viewModel: DeviceViewModel,
    private val activity: Activity
) : () -> Unit {
    override fun invoke() {
        // The nested lets call getSimDetails only when both ids are present.
        orderModel.orderId?.let { orderId ->
            orderModel.prospectId?.id?.let { leadId -> viewModel.getSimDetails(orderId, leadId) }
        }
    }
}
