/*
 * Click handler that starts PaymentActivity through its launch intent, which carries the lead and
 * order ids.
 */
package com.mivatia.pos.ui.screens.dashboard.orders

import android.app.Activity
import com.mivatia.pos.models.order.LocalOrderModel
import com.mivatia.pos.ui.screens.order.PaymentActivity

/**
 * Function0<Unit> is the same type as () -> Unit, so this fits any no-argument click slot.
 */
internal class OnPayUpfrontClick(
    private val orderModel: LocalOrderModel,
    private val activity: Activity
) : Function0<Unit> {
    override fun invoke() {
        // Opens the order's payment step; both ids are required, otherwise nothing happens.
        orderModel.prospectId?.id?.let { leadId ->
            orderModel.orderId?.let { orderId ->
                activity.startActivity(PaymentActivity.getLaunchIntent(activity, leadId, orderId))
            }
        }
    }
}
