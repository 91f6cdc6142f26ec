package com.mivatia.pos.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class DropDownItemContent<T>(
    private val dropDownItem: (T, Composer, Int) -> Unit,
    private val item: T,
    private val dirty: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // The group is skipped without calling dropDownItem only when the masked changed bits
        // equal 2 and the composer allows skipping.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Tracing start and end are both gated on the same check, so each start is paired with
            // an end.
            if (isTraceInProgress()) {
                traceEventStart(
                    809229553, changed, -1,
                    "com.mivatia.pos.ui.components.OutlinedAutocompleteTextFieldWithFilter.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TextFields.kt:388)"
                )
            }
            // Forward the item's changed flags taken from the enclosing composable's dirty bits
            dropDownItem.invoke(item, composer, (dirty shr 15) and 8)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
