/*
 * Navigates to the payment page for the given order id.
 */
package com.mivatia.pos.ui.screens.cashsale

import androidx.navigation.NavHostController

internal class PaymentPageNavigation(
    private val navController: NavHostController,
) : (Int, String) -> Unit {
    override fun invoke(id: Int, orderSrId: String) {
        // The route's second argument is always -1 here.
        navController.navigate(CashSaleRoutes.PaymentPage(id, -1))
    }
}
