/*
 * Pop-up configuration that makes popUpTo remove its target route as well.
 */
package com.mivatia.pos.ui.screens.cashsale

import androidx.navigation.PopUpToBuilder

object CashSalePaymentInclusivePopUp : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
