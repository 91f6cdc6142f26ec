/*
 * Setting inclusive makes popUpTo remove the target destination itself, not only the entries above
 * it.
 */
package com.mivatia.pos.ui.screens.cashsale

import androidx.navigation.PopUpToBuilder

/** Inclusive [androidx.navigation.PopUpToBuilder] used by [CashSaleNavGraphPopToStartFromDone]. */
internal object CashSaleNavGraphPopFromDoneInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
