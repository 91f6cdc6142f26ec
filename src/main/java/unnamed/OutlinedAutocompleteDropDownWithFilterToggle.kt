/*
 * Flips the filterable dropdown's expanded flag, so each call opens or closes the menu.
 */
package unnamed

import androidx.compose.runtime.MutableState

class OutlinedAutocompleteDropDownWithFilterToggle(
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        expanded.value = !expanded.value
    }
}
