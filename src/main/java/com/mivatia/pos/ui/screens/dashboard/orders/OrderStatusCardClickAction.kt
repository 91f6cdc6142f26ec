/*
 * Invoking this no-argument callback hands the stored order to the stored onClick function.
 */
package com.mivatia.pos.ui.screens.dashboard.orders

import com.mivatia.pos.models.order.LocalOrderModel

internal class OrderStatusCardClickAction(
    private val onClick: (LocalOrderModel) -> Unit,
    private val lead: LocalOrderModel,
) : () -> Unit {
    override fun invoke() {
        onClick(lead)
    }
}
