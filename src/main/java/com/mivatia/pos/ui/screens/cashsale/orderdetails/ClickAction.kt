/*
 * A function object whose invoke simply runs the callback it was given.
 */
package com.mivatia.pos.ui.screens.cashsale.orderdetails

internal class ClickAction(
    private val onClick: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        onClick()
    }
}
