/*
 * Flips expanded on each call, so two calls restore the original value.
 */
package com.mivatia.pos.ui.screens.dashboard.orders

import androidx.compose.runtime.MutableState

internal class PaymentHistoryToggleLambda(private val expanded: MutableState<Boolean>) : () -> Unit {
    override operator fun invoke() {
        expanded.value = !expanded.value
    }
}
