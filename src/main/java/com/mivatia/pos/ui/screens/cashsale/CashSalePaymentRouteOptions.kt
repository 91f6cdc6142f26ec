/*
 * Navigation options that pop back to startRoute, removing it as well, before the payment route is
 * pushed.
 */
package com.mivatia.pos.ui.screens.cashsale

import androidx.navigation.NavOptionsBuilder

class CashSalePaymentRouteOptions(private val startRoute: CashSaleRoutes) : (NavOptionsBuilder) -> Unit {
    override fun invoke(navigate: NavOptionsBuilder) {
        navigate.popUpTo(startRoute, CashSalePaymentInclusivePopUp)
    }
}
