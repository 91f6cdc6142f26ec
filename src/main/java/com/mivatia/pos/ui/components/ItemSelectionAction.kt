/*
 * A selection action that stores the chosen item and closes the menu by clearing the expanded
 * flag.
 */
package com.mivatia.pos.ui.components

import androidx.compose.runtime.MutableState

internal class ItemSelectionAction(
    private val item: Any?,
    private val onSelectionChanged: (Any?) -> Unit,
    private val selectedDelegate: MutableState<Any?>,
    private val expandedDelegate: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        selectedDelegate.value = item
        expandedDelegate.value = false
        // The callback runs last, so it sees the selection already stored.
        onSelectionChanged.invoke(item)
    }
}
