/*
 * Binds one item to a composable row renderer, so the row can be used as a no-argument composable.
 */
package unnamed

import androidx.compose.runtime.Composable

class OutlinedDropDownItem(
    private val dropDownItem: @Composable (Any?) -> Unit,
    private val item: Any?
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        dropDownItem(item)
    }
}
