/*
 * Chooses the detail activity for an order and builds the intent for it, either a cash-sale route
 * or plain extras.
 */
package com.mivatia.pos.ui.screens.dashboard.orders

import android.content.Context
import android.content.Intent
import com.mivatia.pos.ui.screens.cashsale.CashSaleActivity
import com.mivatia.pos.ui.screens.cashsale.CashSaleRoutes
import com.mivatia.pos.ui.screens.order.DeviceListActivity

/**
 * Opens an order's details: a cash sale in CashSaleActivity, any other order in DeviceListActivity,
 * which starts on the order detail when ARG_ORDER_ID names a stored order and on the device list
 * otherwise. A cash sale needs the lead id; without it nothing opens.
 */
fun navigateToDetailActivity(
    context: Context,
    orderId: String?,
    leadId: Int?,
    isCashSale: Boolean
) {
    if (isCashSale) {
        leadId?.let {
            // The route carries only the lead id, so orderId is not used for a cash sale.
            context.startActivity(CashSaleActivity.newIntent(context, CashSaleRoutes.OrderDetails(it)))
        }
    } else {
        val intent = Intent(context, DeviceListActivity::class.java)
        // A null orderId is put as a null string extra.
        intent.putExtra("ARG_ORDER_ID", orderId)
        // DeviceListActivity reads the lead id with getIntExtra, so a missing one is put as -1.
        intent.putExtra("ARG_LEAD_ID", leadId ?: -1)
        context.startActivity(intent)
    }
}
