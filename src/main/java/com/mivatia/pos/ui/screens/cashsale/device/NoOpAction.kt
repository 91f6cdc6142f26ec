/*
 * A shared callback that does nothing when it is invoked.
 */
package com.mivatia.pos.ui.screens.cashsale.device

internal object NoOpAction : Function0<Unit> {
    override fun invoke() {}
}
