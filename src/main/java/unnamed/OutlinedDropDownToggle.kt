/*
 * Flips the shared expanded flag, so each call opens or closes the dropdown menu.
 */
package unnamed

import androidx.compose.runtime.MutableState

class OutlinedDropDownToggle(
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        expanded.value = !expanded.value
    }
}
