/*
 * Binds one item to a composable row renderer, so the row can be passed around as a no-argument
 * composable.
 */
package unnamed

import androidx.compose.runtime.Composable

class OutlinedAutocompleteDropDownItem(
    private val dropDownItem: @Composable (Any?) -> Unit,
    private val item: Any?
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        dropDownItem(item)
    }
}
