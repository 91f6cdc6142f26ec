/*
 * Click handler that shows an error message when the upfront payment is unpaid, and otherwise
 * opens enrollment for the order.
 */
package com.mivatia.pos.ui.screens.dashboard.orders

import android.app.Activity
import com.mivatia.pos.models.order.LocalOrderModel
import com.mivatia.pos.ui.screens.order.DeviceViewModel

internal class EnrollDeviceClick(
    private val orderModel: LocalOrderModel,
    private val viewModel: DeviceViewModel,
    private val context: Activity
) : Function0<Unit> {
    override fun invoke() {
        // Only an explicit false blocks enrollment. A null payment flag falls through, and null
        // ids are passed along as they are.
        if (orderModel.upfrontAmountPaid == false) {
            viewModel.showCommonErrorMessage("Payment is required to enroll the device")
        } else {
            navigateToEnrollActivity(context, orderModel.orderId, orderModel.prospectId?.id)
        }
    }
}
