/*
 * Invoking this no-argument callback passes its order's id to the supplied toggleSelection
 * function.
 */
package com.mivatia.pos.ui.screens.dashboard.orders

import com.mivatia.pos.models.order.LocalOrderModel

internal class OrderListItemToggleAction(
    private val toggleSelection: (Int) -> Unit,
    private val order: LocalOrderModel,
) : () -> Unit {
    override fun invoke() {
        toggleSelection(order.id)
    }
}
