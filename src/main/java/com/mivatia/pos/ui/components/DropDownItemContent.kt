package com.mivatia.pos.ui.components

import androidx.compose.runtime.Composable

/**
 * The content of one menu item: dropDownItem drawn for item (OutlinedAutocompleteTextFieldWithFilter).
 */
internal class DropDownItemContent<T>(
    private val dropDownItem: @Composable (T) -> Unit,
    private val item: T
) {

    @Composable
    operator fun invoke() {
        dropDownItem(item)
    }
}
