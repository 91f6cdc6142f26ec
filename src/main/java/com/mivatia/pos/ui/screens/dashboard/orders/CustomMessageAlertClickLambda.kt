/*
 * Forwards each invocation to the wrapped onClick callback and adds no behavior of its own.
 */
package com.mivatia.pos.ui.screens.dashboard.orders

internal class CustomMessageAlertClickLambda(private val onClick: () -> Unit) : () -> Unit {
    override operator fun invoke() {
        onClick()
    }
}
