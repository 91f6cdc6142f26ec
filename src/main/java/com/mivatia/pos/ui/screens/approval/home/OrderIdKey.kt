/*
 * Uses each order's id as its lazy-list key, so ids must be unique.
 */
package com.mivatia.pos.ui.screens.approval.home

import com.mivatia.pos.models.order.LocalOrderModel

internal object OrderIdKey : (LocalOrderModel) -> Any {
    override fun invoke(order: LocalOrderModel): Any = order.id
}
