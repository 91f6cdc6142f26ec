/*
 * Returns a new empty Compose text state for the filter field on each call, so inputs never share
 * state.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object OutlinedAutocompleteDropDownWithFilterInputText : () -> MutableState<String> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf("")
    }
}
