package com.mivatia.pos.ui.screens.cashsale

import androidx.navigation.PopUpToBuilder

/** `popUpTo` inclusive used with payment → order details. */
internal object CashSaleNavGraphPopFromPaymentInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpTo: PopUpToBuilder) {
        // The popUpTo target is removed too, not only the entries above it.
        popUpTo.inclusive = true
    }
}
