/*
 * Each call flips the shared Boolean state, so two calls restore it.
 */
package com.mivatia.pos.ui.screens.order

import androidx.compose.runtime.MutableState

private class PlaceOrderToggleExpanded(
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        state.value = !state.value
    }
}
