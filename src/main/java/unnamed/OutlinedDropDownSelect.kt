/*
 * Click action for one plain dropdown entry: marks it selected, closes the menu, then notifies the
 * caller.
 */
package unnamed

import androidx.compose.runtime.MutableState

class OutlinedDropDownSelect(
    private val item: Any?,
    private val onSelectionChanged: (Any?) -> Unit,
    private val selected: MutableState<Any?>,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        selected.value = item
        expanded.value = false
        // Fires last, after the selection and the closed menu are already recorded in state.
        onSelectionChanged(item)
    }
}
