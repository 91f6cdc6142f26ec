/*
 * Turns the activity's onBackPressed into a no-argument callback for composables.
 */
package com.mivatia.pos.ui.screens.cashsale

class CashSaleBackPressed(private val activity: CashSaleActivity) : () -> Unit {
    override fun invoke() {
        activity.onBackPressed()
    }
}
