/*
 * Orders EmiSchedule entries by ascending srOrder through compareValues, so null entries or null
 * srOrder values come first; arguments of another type make the cast throw.
 */
package com.mivatia.pos.ui.screens.dashboard.orders

import com.mivatia.pos.models.order.LocalOrderModel

class InstallmentTabSummarySortedBy<T> : Comparator<T?> {
    override fun compare(a: T?, b: T?): Int {
        val model1 = a as LocalOrderModel.EmiSchedule?
        val model2 = b as LocalOrderModel.EmiSchedule?
        return compareValues(model1?.srOrder, model2?.srOrder)
    }
}
