/*
 * Click handler that opens the dashboard flagged as coming from an order, carrying the prospect's
 * lead id.
 */
package com.mivatia.pos.ui.screens.dashboard.orders

import android.app.Activity
import android.content.Intent
import com.mivatia.pos.models.order.LocalOrderModel
import com.mivatia.pos.ui.screens.dashboard.DashboardActivity
import java.io.Serializable

internal class OpenDashboardFromOrder(
    private val context: Activity,
    private val orderModel: LocalOrderModel
) : Function0<Unit> {
    override fun invoke() {
        Intent(context, DashboardActivity::class.java).run {
            putExtra("ARG_IS_FROM_ORDER", true)
            // Casting to Serializable? selects the putExtra overload that accepts a nullable
            // value, so a missing id is stored as null.
            putExtra("ARG_LEAD_ID", orderModel.prospectId?.id as Serializable?)
            context.startActivity(this)
        }
    }
}
