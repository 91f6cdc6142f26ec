/*
 * A composable form that collects a designation name and a business sector id, then hands both to
 * the caller. The name lives in an editable input state and the sector as a saveable integer id.
 * The dropdown shows the caller's sector list, sends typed filter text back through
 * filterBusinessSector, and shows as selected whichever sector matches the stored id. Add stays
 * disabled until the input is not empty and the id is positive, and Cancel calls onBack.
 */
package com.mivatia.pos.ui.screens.lead.form

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction

import com.mivatia.pos.R
import com.mivatia.pos.models.lead.LocalBusinessSector
import com.mivatia.pos.ui.components.LeadEditableUserInput
import com.mivatia.pos.ui.components.POSSemiBoldText
import com.mivatia.pos.ui.components.rememberPOSEditableUserInputState
import com.mivatia.pos.ui.theme.POSDimens

import unnamed.OutlinedAutocompleteDropDownWithFilter

@Composable
fun AddDesignationScreen(
    businessSector: List<LocalBusinessSector>,
    onAddDesignation: (String, Int) -> Unit,
    filterBusinessSector: (String) -> Unit,
    onBack: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.8f)
            .padding(POSDimens.spacingMedium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val addDesignationState = rememberPOSEditableUserInputState(
            hint = stringResource(R.string.designation),
            action = "first_name",
            defaultValue = "",
            isOptional = false
        )
        // Id of the selected business sector; 0 means none selected
        val businessSectorId = rememberSaveable {
            // rememberSaveable keeps the chosen id across configuration changes, so the selection
            // survives recreation.
            mutableIntStateOf(0)
        }
        POSSemiBoldText(text = stringResource(R.string.add_designation))
        Spacer(modifier = Modifier.size(POSDimens.spacingSemiLarge))
        LeadEditableUserInput(
            state = addDesignationState,
            modifier = Modifier.fillMaxWidth(),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            enabled = true
        )
        Spacer(modifier = Modifier.size(POSDimens.spacingSemiLarge))
        OutlinedAutocompleteDropDownWithFilter(
            values = businessSector,
            valueOf = { it.text ?: "" },
            label = stringResource(R.string.employer_sector),
            isExpanded = true,
            modifier = Modifier,
            value = businessSector.find {
                // find returns null when no sector in the list passed in has the stored id, for
                // example while the id is still 0, so the dropdown shows no selection.
                it.id == businessSectorId.intValue
            },
            onValueChanged = {
                if (it != null) {
                    businessSectorId.intValue = it.id
                }
            },
            onChangeFilter = filterBusinessSector
        )

        Spacer(modifier = Modifier.size(POSDimens.spacingSemiLarge))

        PositiveNegativeButtons(
            modifier = Modifier.fillMaxWidth(),
            negativeButtonTitle = stringResource(R.string.cancel),
            positiveButtonTitle = stringResource(R.string.add),
            enableNegativeButton = true,
            enablePositiveButton = !addDesignationState.isEmpty() && businessSectorId.intValue > 0,
            onNegativeButtonClicked = onBack
        ) {
            // Only the current text and id are passed on; this screen neither clears its fields
            // nor calls onBack after adding.
            onAddDesignation(addDesignationState.text, businessSectorId.intValue)
        }

        Spacer(modifier = Modifier.size(POSDimens.spacingSemiLarge))
    }
}
