/*
 * Flips the shared expanded flag, opening a closed menu or closing an open one.
 */
package unnamed

import androidx.compose.runtime.MutableState

class OutlinedAutocompleteDropDownToggle(
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        expanded.value = !expanded.value
    }
}
