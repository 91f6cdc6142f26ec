/*
 * Maps an index to a content type by applying the given function to the EmiSchedule entry at that
 * index.
 */
package com.mivatia.pos.ui.screens.dashboard.orders

import com.mivatia.pos.models.order.LocalOrderModel

class InstallmentTabSummaryContentTypeLookup(
    private val contentType: (Any?) -> Any?,
    private val items: MutableList<LocalOrderModel.EmiSchedule>
) : Function1<Int, Any?> {
    override fun invoke(index: Int) = contentType(items[index])
}
