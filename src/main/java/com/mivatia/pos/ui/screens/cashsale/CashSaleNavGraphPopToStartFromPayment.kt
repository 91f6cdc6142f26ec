package com.mivatia.pos.ui.screens.cashsale

import androidx.navigation.NavOptionsBuilder

/** Pop to [startRoute] before opening order details after payment (shared by success close). */
internal class CashSaleNavGraphPopToStartFromPayment(
    private val startRoute: CashSaleRoutes,
) : (NavOptionsBuilder) -> Unit {
    override fun invoke(navigate: NavOptionsBuilder) {
        // The pop is inclusive, so startRoute and every entry above it are removed before order
        // details opens.
        navigate.popUpTo(startRoute, CashSaleNavGraphPopFromPaymentInclusive)
    }
}
