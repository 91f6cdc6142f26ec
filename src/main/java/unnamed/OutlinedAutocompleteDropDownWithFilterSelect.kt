/*
 * Click action for one entry in the filterable dropdown, where clicking the current selection
 * clears it instead of selecting it again.
 */
package unnamed

import androidx.compose.runtime.MutableState

class OutlinedAutocompleteDropDownWithFilterSelect(
    private val item: Any?,
    private val visibleText: (Any?) -> String,
    private val onSelectionChanged: (Any?) -> Unit,
    private val selected: MutableState<Any?>,
    private val inputText: MutableState<String>,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Uses equals, so a distinct but equal item also counts as the current selection and
        // clears it.
        if (selected.value != item) {
            selected.value = item
            // The text field shows the chosen item's label; for example, an item whose label is
            // "Paris" puts "Paris" in the input.
            inputText.value = visibleText(item)
            onSelectionChanged(item)
        } else {
            selected.value = null
            inputText.value = ""
            onSelectionChanged(null)
        }
        // The menu closes on both paths.
        expanded.value = false
    }
}
