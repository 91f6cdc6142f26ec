package com.mivatia.pos.ui.screens.cashsale

/** Back from the payment step: same as activity [CashSaleActivity.onBackPressed]. */
internal class CashSaleNavGraphPaymentBackPress(
    private val activity: CashSaleActivity,
) : () -> Unit {
    override fun invoke() {
        // Uses the activity's back handling instead of popping navController here.
        activity.onBackPressed()
    }
}
