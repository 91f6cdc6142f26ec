/*
 * Wraps a callback as a function object that just forwards each call to it.
 */
package com.mivatia.pos.ui.screens.cashsale.orderdetails

internal class ButtonClickAction(
    private val onClick: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        onClick()
    }
}
