/*
 * Wraps a back-press callback as a no-argument function that forwards each call.
 */
package com.mivatia.pos.ui.screens.cashsale.device

internal class BackPressAction(private val onBackPressed: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        onBackPressed()
    }
}
