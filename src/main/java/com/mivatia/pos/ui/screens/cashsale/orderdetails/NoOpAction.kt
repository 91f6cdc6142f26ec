/*
 * A singleton zero-argument callback that does nothing, for any place needing a Function0.
 */
package com.mivatia.pos.ui.screens.cashsale.orderdetails

internal object NoOpAction : Function0<Unit> {
    override fun invoke() {
    }
}
