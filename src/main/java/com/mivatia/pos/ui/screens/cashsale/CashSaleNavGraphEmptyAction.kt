/*
 * As an object, one shared instance serves wherever a do-nothing callback fits.
 */
package com.mivatia.pos.ui.screens.cashsale

/** No-op callback. */
internal object CashSaleNavGraphEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
