package com.mivatia.pos.ui.screens.dashboard.orders

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.window.Dialog
import com.mivatia.pos.R
import com.mivatia.pos.models.sim.AddSIMRequestModel
import com.mivatia.pos.ui.components.POSButton
import com.mivatia.pos.ui.components.LeadEditableUserInput
import com.mivatia.pos.ui.components.POSSemiBoldText
import com.mivatia.pos.ui.components.POSTextPopinsRegular
import com.mivatia.pos.ui.components.rememberPOSEditableUserInputState
import com.mivatia.pos.ui.theme.POSDimens
import ir.kaaveh.sdpcompose.ssp

/**
 * Dialog for entering a new SIM record. It holds its own input state and hands the entered values
 * to addSimClicked when Add is pressed.
 */
@Composable
fun AddSIMCardDialog(
    onCloseClicked: () -> Unit,
    addSIMCard: (AddSIMRequestModel) -> Unit
) {
    // Each field is backed by remembered state, so the typed values survive recomposition but are
    // dropped once the dialog leaves composition.
    val simNumberState = rememberPOSEditableUserInputState(
        hint = stringResource(id = R.string.sim_number),
        valueType = "sim_number"
    )

    val phoneNumber = rememberPOSEditableUserInputState(
        hint = stringResource(id = R.string.phone_number),
        valueType = "phone_number"
    )

    val imsi = rememberPOSEditableUserInputState(
        hint = stringResource(id = R.string.imsi),
        valueType = "imsi"
    )

    val mcc = rememberPOSEditableUserInputState(
        hint = stringResource(id = R.string.mcc),
        valueType = "mcc"
    )

    val mnc = rememberPOSEditableUserInputState(
        hint = stringResource(id = R.string.mnc),
        valueType = "mnc"
    )

    // Defaults to unchecked every time the dialog is shown, because this state is remembered only
    // while the dialog is composed.
    val isApproved = remember { mutableStateOf(false) }

    // Read here during composition because composition locals cannot be read inside the onClick
    // lambda. The captured value is what addSimClicked receives.
    val context = LocalContext.current

    // Tapping outside the dialog or pressing back calls the same handler as the Close button. Both
    // close paths stay in sync only while this handler and the Close button's handler are the same
    // function.
    Dialog(
        onDismissRequest = onCloseClicked,
        content = {
            Column(
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.background),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Spacer(modifier = Modifier.height(POSDimens.spacingMedium))

                POSSemiBoldText(
                    title = stringResource(id = R.string.add_sim_card),
                    modifier = Modifier.padding(horizontal = POSDimens.spacingSmall)
                )

                // SIM number and IMSI are read-only, so the user cannot type into them. Whatever
                // their state already holds is passed to addSimClicked unchanged.
                LeadEditableUserInput(
                    simNumberState,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = POSDimens.spacingSmall,
                            vertical = POSDimens.spacingExtraSmall
                        ),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    readOnly = true
                )

                LeadEditableUserInput(
                    phoneNumber,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = POSDimens.spacingSmall,
                            vertical = POSDimens.spacingExtraSmall
                        ),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    readOnly = false
                )

                LeadEditableUserInput(
                    imsi,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = POSDimens.spacingSmall,
                            vertical = POSDimens.spacingExtraSmall
                        ),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    readOnly = true
                )

                LeadEditableUserInput(
                    mcc,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = POSDimens.spacingSmall,
                            vertical = POSDimens.spacingExtraSmall
                        ),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    readOnly = false
                )

                LeadEditableUserInput(
                    mnc,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = POSDimens.spacingSmall,
                            vertical = POSDimens.spacingExtraSmall
                        ),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    readOnly = false
                )

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = POSDimens.spacingSmall,
                            vertical = POSDimens.spacingExtraSmall
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Checkbox(
                        checked = isApproved.value,
                        onCheckedChange = { isApproved.value = it }
                    )

                    POSTextPopinsRegular(
                        text = stringResource(id = R.string.is_approved),
                        fontSize = 11.ssp
                    )
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = POSDimens.spacingSmall,
                            vertical = POSDimens.spacingExtraSmall
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Both buttons take weight 1f, so they split the row evenly whatever their
                    // label lengths.
                    POSButton(
                        stringResource(R.string.close),
                        modifier = Modifier
                            .weight(1f)
                            .padding(horizontal = POSDimens.spacingExtraSmall),
                        onClick = onCloseClicked
                    )

                    POSButton(
                        stringResource(R.string.add),
                        modifier = Modifier
                            .weight(1f)
                            .padding(horizontal = POSDimens.spacingExtraSmall),
                        onClick = {
                            addSimClicked(
                                simNumberState,
                                context,
                                imsi,
                                phoneNumber,
                                mcc,
                                mnc,
                                addSIMCard
                            )
                        }
                    )
                }

                Spacer(modifier = Modifier.height(POSDimens.spacingMedium))
            }
        }
    )
}
