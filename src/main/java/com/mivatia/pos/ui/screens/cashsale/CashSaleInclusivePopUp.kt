/*
 * Pop-up configuration that also removes the popUpTo target route itself.
 */
package com.mivatia.pos.ui.screens.cashsale

import androidx.navigation.PopUpToBuilder

object CashSaleInclusivePopUp : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
