/*
 * Wraps one order as a no-argument callback for navigateToDetailActivity; the last flag is true
 * only when mode exactly equals CASH-SALE, and a null mode becomes an empty string and so counts
 * as false.
 */
package com.mivatia.pos.ui.screens.dashboard.orders

import android.content.Context

import com.mivatia.pos.models.order.LocalOrderModel

internal class OrderListItemDetailAction(
    private val context: Context,
    private val order: LocalOrderModel,
) : () -> Unit {
    override fun invoke() {
        navigateToDetailActivity(
            context,
            order.id.toString(),
            order.prospectId?.id,
            order.mode.orEmpty() == "CASH-SALE",
        )
    }
}
