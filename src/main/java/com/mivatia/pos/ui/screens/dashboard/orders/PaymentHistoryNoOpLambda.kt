/*
 * Accepts any invocation and does nothing, for callers that require a callback.
 */
package com.mivatia.pos.ui.screens.dashboard.orders

internal object PaymentHistoryNoOpLambda : () -> Unit {
    override operator fun invoke() { }
}
