/*
 * A function object that returns null for whatever argument it receives.
 */
package com.mivatia.pos.ui.screens.dashboard.orders

object InstallmentTabSummaryNullKey : Function1<Any?, Any?> {
    override fun invoke(from: Any?) = null
}
