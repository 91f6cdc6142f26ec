/*
 * Click handler that asks the view model to release the order's device. Its success callback shows
 * a toast and reloads the order details.
 */
package com.mivatia.pos.ui.screens.dashboard.orders

import android.app.Activity
import com.mivatia.pos.R
import com.mivatia.pos.models.order.LocalOrderModel
import com.mivatia.pos.ui.screens.order.DeviceViewModel

internal class OnReleaseDeviceClick(
    private val orderModel: LocalOrderModel,
    private val viewModel: DeviceViewModel,
    private val activity: Activity
) : Function0<Unit> {
    override fun invoke() {
        // Without an order id nothing is sent. Once released, a toast says so and the order is
        // reloaded from the server.
        orderModel.orderId?.let { orderId ->
            viewModel.releaseDevice(orderId) {
                viewModel.showToast(activity.getString(R.string.device_is_now_released))
                // Without a lead id the toast still appears, but no reload is requested.
                orderModel.prospectId?.id?.let { viewModel.fetchOrderDetails(it, true) }
            }
        }
    }
}
