/*
 * Adapts the activity's back press into a no-argument callback for screens.
 */
package com.mivatia.pos.ui.screens.cashsale

internal class CashSaleBackAction1(
    private val activity: CashSaleActivity,
) : () -> Unit {
    override fun invoke() {
        activity.onBackPressed()
    }
}
