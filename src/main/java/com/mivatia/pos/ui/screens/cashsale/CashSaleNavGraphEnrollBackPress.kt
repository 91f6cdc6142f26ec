package com.mivatia.pos.ui.screens.cashsale

/** Back action: delegate to [activity]. */
internal class CashSaleNavGraphEnrollBackPress(
    private val activity: CashSaleActivity,
) : () -> Unit {
    override fun invoke() {
        // Goes through the activity's back handling rather than popping navController directly.
        activity.onBackPressed()
    }
}
