package com.mivatia.pos.ui.screens.cashsale

import androidx.navigation.NavOptionsBuilder

/** Pops back to [startRoute], including the start entry itself. */
internal class CashSaleNavGraphPopToStartFromDone(
    private val startRoute: CashSaleRoutes,
) : (NavOptionsBuilder) -> Unit {
    override fun invoke(navigate: NavOptionsBuilder) {
        // Same pop rule as the payment path, but with its own inclusive builder.
        navigate.popUpTo(startRoute, CashSaleNavGraphPopFromDoneInclusive)
    }
}
