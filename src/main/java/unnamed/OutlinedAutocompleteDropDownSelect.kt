/*
 * Click action for one dropdown entry: records the item as selected, closes the menu, then reports
 * the item to the caller.
 */
package unnamed

import androidx.compose.runtime.MutableState

class OutlinedAutocompleteDropDownSelect(
    private val item: Any?,
    private val onSelectionChanged: (Any?) -> Unit,
    private val selected: MutableState<Any?>,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        selected.value = item
        expanded.value = false
        // Runs after both state updates, so the callback already sees the new selection and a
        // closed menu.
        onSelectionChanged(item)
    }
}
