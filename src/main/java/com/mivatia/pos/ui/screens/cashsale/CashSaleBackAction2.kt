/*
 * Same as CashSaleBackAction1: invoking it triggers the activity's back press.
 */
package com.mivatia.pos.ui.screens.cashsale

internal class CashSaleBackAction2(
    private val activity: CashSaleActivity,
) : () -> Unit {
    override fun invoke() {
        activity.onBackPressed()
    }
}
