/*
 * Navigation options that pop the back stack up to and including startRoute.
 */
package com.mivatia.pos.ui.screens.cashsale

import androidx.navigation.NavOptionsBuilder

class CashSaleStartRouteOptions(private val startRoute: CashSaleRoutes) : (NavOptionsBuilder) -> Unit {
    override fun invoke(navigate: NavOptionsBuilder) {
        navigate.popUpTo(startRoute, CashSaleInclusivePopUp)
    }
}
