/*
 * Renders one contact row in a lazy list: it takes the item at the given index from items and
 * passes it to ContactRow, so the index must be in range.
 */
package com.mivatia.pos.ui.screens.approval.details

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.mivatia.pos.models.audit.TopMobileModelResponse

internal class ContactRowItem(
    private val items: List<TopMobileModelResponse>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        ContactRow(item)
    }
}
