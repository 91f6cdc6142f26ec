/*
 * A click handler calling navigateToDetailActivity with null as its second argument, this lead's
 * id, and a cash-sale flag.
 */
package com.mivatia.pos.ui.screens.dashboard.leads

import android.content.Context
import com.mivatia.pos.models.lead.LocalLeadModel
import com.mivatia.pos.models.order.LocalOrderModel
import com.mivatia.pos.ui.screens.dashboard.orders.navigateToDetailActivity

/**
 * Opens the order details of the lead, flagging cash sales.
 */
internal class OpenLeadOrderDetailClick(
    private val context: Context,
    private val lead: LocalLeadModel,
    private val leadOrder: LocalOrderModel?
) : Function0<Unit> {
    /**
     * True only if leadOrder is non-null and its mode is exactly "CASH-SALE"; a null order yields
     * false.
     */
    override fun invoke() {
        navigateToDetailActivity(
            context,
            null,
            lead.id,
            leadOrder?.mode == "CASH-SALE"
        )
    }
}
