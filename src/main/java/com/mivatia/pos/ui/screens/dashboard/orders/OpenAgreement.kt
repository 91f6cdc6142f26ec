/*
 * Click handler that starts the agreement screen for an order. It passes the prospect's names, the
 * order and lead ids, the device slug and a marker naming "Detail" as the origin.
 */
package com.mivatia.pos.ui.screens.dashboard.orders

import android.app.Activity
import android.content.Intent
import com.mivatia.pos.models.order.LocalOrderModel
import com.mivatia.pos.ui.screens.order.agreement.AgreementActivity
import com.mivatia.pos.utils.Constants
import java.io.Serializable

internal class OpenAgreement(
    private val context: Activity,
    private val orderModel: LocalOrderModel
) : Function0<Unit> {
    override fun invoke() {
        Intent(context, AgreementActivity::class.java).run {
            putExtra("LAST_NAME", orderModel.prospectId?.lastName)
            putExtra("FIRST_NAME", orderModel.prospectId?.firstName)
            putExtra("ARG_ORDER_ID", orderModel.orderId)
            // The cast makes Kotlin pick the Serializable overload of putExtra, so a null lead id
            // can still be stored.
            putExtra("ARG_LEAD_ID", orderModel.prospectId?.id as Serializable?)
            putExtra(Constants.CAME_FROM, "Detail")
            putExtra("ARG_DEVICE_NAME", orderModel.device?.deviceSlug)
            context.startActivity(this)
        }
    }
}
