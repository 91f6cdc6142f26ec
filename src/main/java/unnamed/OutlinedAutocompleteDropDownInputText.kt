/*
 * Returns a new empty Compose text state on each call, so callers never share one input buffer.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object OutlinedAutocompleteDropDownInputText : () -> MutableState<String> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf("")
    }
}
