/*
 * Shows a full-width button in a lazy list that opens or closes the contact table. The label is
 * chosen from showTable. Each click runs a ToggleTableAction built from the same state and lists,
 * so the label and the table's visibility change together.
 */
package com.mivatia.pos.ui.screens.approval.details

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.mivatia.pos.R
import com.mivatia.pos.models.audit.TopMobileModelResponse
import com.mivatia.pos.ui.components.POSButton
import com.mivatia.pos.ui.theme.POSDimens

internal class DeviceDetailButtonItem(
    private val showTable: androidx.compose.runtime.MutableState<Boolean>,
    private val dummyData: List<TopMobileModelResponse>,
    private val deviceList: State<List<TopMobileModelResponse>>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Reading showTable.value here makes the button recompose when the flag flips, so the
        // label switches between the hide text and the view text.
        POSButton(
            text = if (showTable.value) stringResource(R.string.hide_contact_table) else stringResource(R.string.view_top_five_contact),
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = POSDimens.spacingLarge),
            enabled = true,
            onClick = ToggleTableAction(dummyData, showTable, deviceList)
        )
    }
}
