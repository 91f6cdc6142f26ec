/*
 * Binds one item to a composable row renderer, so the filtered dropdown can emit the row as a
 * no-argument composable.
 */
package unnamed

import androidx.compose.runtime.Composable

class OutlinedAutocompleteDropDownWithFilterItem(
    private val dropDownItem: @Composable (Any?) -> Unit,
    private val item: Any?
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        dropDownItem(item)
    }
}
