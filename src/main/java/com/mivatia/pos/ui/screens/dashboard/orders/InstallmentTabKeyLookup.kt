/*
 * Maps an index to a key by applying the given function to the installment at that index.
 */
package com.mivatia.pos.ui.screens.dashboard.orders

import com.mivatia.pos.models.order.InstallmentPaid

class InstallmentTabKeyLookup(
    private val key: (Any?) -> Any,
    private val items: MutableList<InstallmentPaid>
) : Function1<Int, Any> {
    override fun invoke(index: Int) = key(items[index])
}
