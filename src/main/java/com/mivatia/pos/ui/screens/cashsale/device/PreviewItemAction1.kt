/*
 * A preview callback that does nothing when it is invoked.
 */
package com.mivatia.pos.ui.screens.cashsale.device

internal object PreviewItemAction1 : Function0<Unit> {
    override fun invoke() {}
}
