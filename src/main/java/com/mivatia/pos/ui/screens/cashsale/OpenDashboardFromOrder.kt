/*
 * Opens the dashboard activity for a lead, marking through intent extras that it came from an
 * order and carrying the lead id.
 */
package com.mivatia.pos.ui.screens.cashsale

import android.content.Intent
import com.mivatia.pos.ui.screens.dashboard.DashboardActivity

internal class OpenDashboardFromOrder(
    private val activity: CashSaleActivity,
) : (Int) -> Unit {
    override fun invoke(leadId: Int) {
        val intent = Intent(activity, DashboardActivity::class.java).apply {
            putExtra("ARG_IS_FROM_ORDER", true)
            putExtra("ARG_LEAD_ID", leadId)
        }
        activity.startActivity(intent)
    }
}
