/*
 * Click callback bound to one order; invoking it only passes that order to navigateToDetail.
 */
package com.mivatia.pos.ui.screens.approval.home

import com.mivatia.pos.models.order.LocalOrderModel

internal class OpenOrderAction(
    private val navigateToDetail: (LocalOrderModel) -> Unit,
    private val order: LocalOrderModel,
) : () -> Unit {
    override fun invoke() {
        navigateToDetail(order)
    }
}
