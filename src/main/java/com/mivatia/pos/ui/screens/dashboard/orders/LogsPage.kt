/*
 * Renders an order's device page in Jetpack Compose. When the device is activated, it shows the
 * order and phone details, a pager of controller states, and a pager of SIM cards whose menus
 * report actions back through performAction. Otherwise it shows a single message. All data comes
 * in through parameters, and every user action goes back out through callbacks or a
 * DeviceViewModel. Two pieces of state live at top level, shared by every caller: a fixed sample
 * SIM record, and a snapshot-backed flag for the add-SIM dialog exposed through
 * addSIMCardDialogState. Adding a SIM runs from AddSIMCardDialog through addSimClicked, which
 * checks the two required fields before building the request.
 */
package com.mivatia.pos.ui.screens.dashboard.orders

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.AbsoluteCutCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.window.Dialog
import com.mivatia.pos.R
import com.mivatia.pos.models.order.LocalControllerData
import com.mivatia.pos.models.order.LocalOrderModel
import com.mivatia.pos.models.sim.AddSIMRequestModel
import com.mivatia.pos.models.sim.SIMDetailsModel
import com.mivatia.pos.ui.components.LeadEditableUserInput
import com.mivatia.pos.ui.components.POSAnnotatedTextPopinsRegular
import com.mivatia.pos.ui.components.POSButton
import com.mivatia.pos.ui.components.POSCard
import com.mivatia.pos.ui.components.POSEditableUserInputState
import com.mivatia.pos.ui.components.POSSemiBoldText
import com.mivatia.pos.ui.components.POSTagCard
import com.mivatia.pos.ui.components.POSTextPopinsBold
import com.mivatia.pos.ui.components.POSTextPopinsRegular
import com.mivatia.pos.ui.components.PosPagerContent
import com.mivatia.pos.ui.components.rememberPOSEditableUserInputState
import com.mivatia.pos.ui.screens.order.DeviceViewModel
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import com.mivatia.pos.ui.theme.POSDimens
import com.mivatia.pos.ui.theme.dullGreen
import com.mivatia.pos.ui.theme.dullRed
import com.mivatia.pos.ui.theme.green
import com.mivatia.pos.utils.Utils
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp

// Sample SIM record.
private val simDetails: SIMDetailsModel = SIMDetailsModel(
    "405524197175262",
    "89915241900071752623",
    null,
    SIMDetailsModel.Telco(
        "Emergency calls only",
        SIMDetailsModel.Telco.CcCode(
            976,
            "Congo (Kinshasa)",
            "CD",
            "COD"
        ),
        null,
        null
    ),
    "405",
    "52",
    1,
    true,
    false,
    "2024-07-05T08:36:23.619206Z",
    "2024-07-05T10:23:38.294145Z"
)

/**
 * Chooses between the full device view and a not-activated message. It forwards the SIM list and
 * its four callbacks unchanged to SimDetailsCard. For example, an order whose deviceActivated is
 * null shows only the message, just as false does.
 */
@Composable
fun LogsPage(
    order: LocalOrderModel,
    simCards: List<SIMDetailsModel>,
    modifier: Modifier = Modifier,
    refresh: () -> Unit,
    onApplyChanges: () -> Unit,
    controllers: List<LocalControllerData>,
    onAddClicked: (AddSIMRequestModel) -> Unit,
    performAction: (String, SIMDetailsModel) -> Unit
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {

        // deviceActivated is a nullable Boolean, so the comparison with true sends both null and
        // false to the else branch.
        if (order.deviceActivated == true) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                DeviceInfoCard(
                    order = order,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = POSDimens.spacingMedium)
                )

                Divider(modifier = Modifier.padding(vertical = POSDimens.spacingSmall))

                // The controller pager and its own divider are emitted only for a non-empty list.
                // With no controllers, a single divider separates the device card from the SIM
                // section.
                if(controllers.isNotEmpty()){
                    ControllerActions(controllers = controllers,)
                    Divider(modifier = Modifier.padding(vertical = POSDimens.spacingSmall))
                }

                // The arguments are positional and must follow SimDetailsCard's parameter order.
                // refresh and onApplyChanges share the type () -> Unit, so swapping them would
                // still compile but would wire the wrong actions.
                SimDetailsCard(
                    simCards,
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = POSDimens.spacingSmall),
                    onAddClicked,
                    refresh,
                    onApplyChanges,
                    performAction
                )

                Divider(modifier = Modifier.padding(vertical = POSDimens.spacingSmall))
                // Leaves empty room below the last divider so the SIM section does not end flush
                // with the page bottom.
                Spacer(Modifier.size(POSDimens.spacingExtraLarge))
            }


        } else {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Pushes the message down from the top of its column, which the outer Box centres.
                Spacer(Modifier.height(POSDimens.spacingExtraLarge))

                POSTextPopinsRegular(
                    text = stringResource(R.string.device_not_activated),
                    modifier = Modifier
                        .fillMaxWidth(0.8f),
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

/**
 * Shows the order id, the device id tag, and up to two IMEIs. Only the first phoneSale entry is
 * ever read. getOrNull(0) yields null for a null or empty list, so in that case only the order id
 * can appear.
 */
@Composable
fun DeviceInfoCard(
    order: LocalOrderModel,
    modifier: Modifier = Modifier
) {
    POSCard(
        modifier = modifier,
        content = {
            Column (
                modifier = Modifier.padding(POSDimens.spacingSmall),
            ) {
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start) {
                    // With no orderSrId the first row holds only the device tag. The inner
                    // End-aligned Row still places that tag on the right.
                    order.orderSrId?.let {
                        POSAnnotatedTextPopinsRegular(
                            value = buildAnnotatedString {
                                // Each detail line is a localized label, three spaces, then the
                                // value in bold. The same pattern repeats below for the IMEIs and,
                                // in SIMCardUi, for every SIM field.
                                append(stringResource(R.string.order_id))
                                append("   ")
                                withStyle(SpanStyle(fontWeight = FontWeight.Bold)){
                                    append(it)
                                }
                            },
                            fontSize = 11.ssp,
                        )
                    }
                    // The device tag is pushed to the end of the same row as the order id
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                        order.phoneSale?.getOrNull(0)?.deviceId?.let {
                            POSTagCard(
                                text = it,
                                modifier = Modifier,
                                bgColor = MaterialTheme.colorScheme.error,
                                textColor = MaterialTheme.colorScheme.onPrimary,
                                textSize = 10.ssp
                            )
                        }
                    }
                }
                order.phoneSale?.getOrNull(0)?.imei?.let {
                    POSAnnotatedTextPopinsRegular(
                        value = buildAnnotatedString {
                            // imei_title takes a format argument. It is passed 1 here and 2 for
                            // the second IMEI, so both lines share one string resource.
                            append(stringResource(R.string.imei_title,1))
                            append("   ")
                            withStyle(SpanStyle(fontWeight = FontWeight.Bold)){
                                append(it)
                            }
                        },
                        fontSize = 11.ssp,
                    )
                }
                order.phoneSale?.getOrNull(0)?.imei2?.let {
                    // The spacer sits inside the let, so no gap is added when imei2 is null.
                    Spacer(modifier = Modifier.size(POSDimens.spacingExtraSmall))
                    POSAnnotatedTextPopinsRegular(
                        value = buildAnnotatedString {
                            append(stringResource(R.string.imei_title,2))
                            append("   ")
                            withStyle(SpanStyle(fontWeight = FontWeight.Bold)){
                                append(it)
                            }
                        },
                        fontSize = 11.ssp,
                    )
                }
            }
        }
    )

}

// Lays out the SIM cards list, the refresh and apply-changes actions, and the add-SIM dialog.
@Composable
fun SimDetailsCard(
    simCards: List<SIMDetailsModel>,
    modifier: Modifier = Modifier,
    onAddClicked: (AddSIMRequestModel) -> Unit,
    refresh: () -> Unit,
    onApplyChanges: () -> Unit,
    performAction: (String, SIMDetailsModel) -> Unit,
) {
    // This is state local to this card. The dialog at the end of the function is composed while it
    // is true, and the dialog's close callback sets it back to false.
    val showAddSimDialog = remember { mutableStateOf(false) }
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title only wraps its own width. The inner Row fills the rest of the header and
        // pushes the refresh icon to the right edge.
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            POSTextPopinsBold(stringResource(R.string.sim_details), modifier = Modifier.wrapContentWidth(), textAlign = TextAlign.Start)
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.Top) {
                // clip is applied before clickable, so the touch ripple is bounded by the rounded
                // shape rather than the image's rectangle.
                Image(
                    painter = painterResource(R.drawable.baseline_refresh_24),
                    contentDescription = "",
                    modifier = Modifier
                        .clip(RoundedCornerShape(40f))
                        .clickable(onClick = refresh)
                )
            }
        }

        // An empty list shows only the message, so the apply-changes link appears only when there
        // is at least one SIM.
        if (simCards.isEmpty())  {
            Spacer(modifier = Modifier.height(POSDimens.spacingLarge))
            POSTextPopinsRegular(
                text = stringResource(R.string.no_sim_card_available),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center
            )
        }else{
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The pager hands each page its index and a nullable item. The index is ignored,
                // and a null item leaves its page empty.
                PosPagerContent(items = simCards, modifier = Modifier.fillMaxWidth()) { _, card ->
                    card?.let {
                        SIMCardUi(
                            simCardModel = it,
                            modifier = Modifier.fillMaxWidth(),
                            performAction = performAction
                        )
                    }
                }
                Spacer(modifier = Modifier.size(POSDimens.spacingMedium))
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    // This underlined red text acts as the button that commits SIM changes through
                    // onApplyChanges.
                    POSSemiBoldText(
                        stringResource(R.string.apply_changes),
                        color = Color.Red,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.clickable(onClick = onApplyChanges),
                        fontSize = 11.ssp,
                        style = TextStyle(textDecoration = TextDecoration.Underline)
                    )
                }
                Spacer(modifier = Modifier.size(POSDimens.spacingMedium))
            }

        }
    }
    // The dialog is composed outside the Column. Dialog draws in its own window, so this placement
    // does not affect the card's layout.
    if (showAddSimDialog.value) {
        AddSIMCardDialog(
            onCloseClicked = { showAddSimDialog.value = false },
            addSIMCard = onAddClicked
        )
    }
}

// DotsIndicator draws a centred row of page dots, one per page.

@Composable
fun DotsIndicator(
    totalDots: Int,
    selectedIndex: Int,
    selectedColor: Color = Color.Black,
    unSelectedColor: Color = Color.Gray
) {

    // The outer Row centres the LazyRow, which only wraps its contents, so the dots sit in the
    // middle of the full width. For example, totalDots 3 with selectedIndex 1 draws gray, black,
    // gray. A selectedIndex outside 0 to totalDots-1 highlights no dot.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        LazyRow(modifier = Modifier.wrapContentWidth()) {

            items(totalDots) { index ->
                DotsIndicatorItem(
                    index,
                    selectedIndex,
                    selectedColor,
                    unSelectedColor,
                    totalDots
                )
            }
        }

    }
}

// Card that lists the slot, IMSI, ICCID, carrier, MCC and MNC of a SIM, with a menu that acts on it.
@Composable
fun SIMCardUi(
    simCardModel : SIMDetailsModel,
    modifier: Modifier =  Modifier,
    performAction : (String, SIMDetailsModel) -> Unit
){
    // The background colour is picked with deletion checked first. isDeleted == true gives light
    // gray whatever the approval. Otherwise isApproved == true gives dullGreen, and false or null
    // gives dullRed. The cut corner at bottom left is larger than the other three.
    Card(
        modifier = modifier.padding(POSDimens.spacingSmall),
        shape = AbsoluteCutCornerShape(
            topLeft = 2.sdp,
            topRight = 2.sdp,
            bottomLeft = 30.sdp,
            bottomRight = 2.sdp
        ),
        backgroundColor =
        if(simCardModel.isDeleted == true){
            Color.LightGray
        }else if(simCardModel.isApproved == true){
            dullGreen
        }else{
            dullRed
        }
    ) {
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(POSDimens.spacingMedium)) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                // A null simSlot is shown as slot 1.
                POSTextPopinsRegular(stringResource(id = R.string.sim_slot, simCardModel.simSlot ?: 1))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End
                ) {

                    // This picks the menu's approve/reject label. A SIM that is not deleted and is
                    // approved offers reject. One that is not deleted and not approved offers
                    // approve. A deleted SIM always offers approve. For example, isDeleted null
                    // with isApproved true gives reject.
                    val action =  if(simCardModel.isDeleted != true){
                        if(simCardModel.isApproved == true){
                            stringResource(id = R.string.reject)
                        }else{
                            stringResource(id = R.string.approve)
                        }
                    }else{
                        stringResource(id = R.string.approve)
                    }
                    // The first callback always sends the key "delete" and the second always sends
                    // "approve_reject", whatever label is shown. The receiver of performAction
                    // must read the model's own flags to know which way to toggle.
                    SimMenu(
                        action,
                        { performAction("delete", simCardModel) },
                        { performAction("approve_reject", simCardModel) }
                    )
                }
            }
            // Each optional field adds its spacer and line only when its value is non-null, so
            // missing fields leave no gaps.
            simCardModel.imsi?.let {
                Spacer(modifier = Modifier.size(POSDimens.spacingExtraSmall))
                POSAnnotatedTextPopinsRegular(
                    annotation = buildAnnotatedString {
                        append(stringResource(id = R.string.imsi_title))
                        append("   ")
                        append(buildAnnotatedString {
                            // The bold span is recorded by index range on the inner builder before
                            // the value is appended. Once the value is appended that range covers
                            // exactly the value, and the outer builder keeps the label unstyled.
                            addStyle(
                                style = SpanStyle(
                                    fontWeight = FontWeight.Bold,
                                ),
                                start = 0,
                                end = it.length
                            )
                            append(it)
                        })
                    },
                    fontSize = 11.ssp
                )
            }
            simCardModel.iccid?.let {
                Spacer(modifier = Modifier.size(POSDimens.spacingExtraSmall))
                POSAnnotatedTextPopinsRegular(
                    annotation = buildAnnotatedString {
                        append(stringResource(id = R.string.iccid_title))
                        append("   ")
                        append(buildAnnotatedString {
                            addStyle(
                                style = SpanStyle(
                                    fontWeight = FontWeight.Bold,
                                ),
                                start = 0,
                                end = it.length
                            )
                            append(it)
                        })
                    },
                    fontSize = 11.ssp
                )
            }
            // The carrier line needs both telco and telcoName to be non-null.
            simCardModel.telco?.telcoName?.let {
                Spacer(modifier = Modifier.size(POSDimens.spacingExtraSmall))
                POSAnnotatedTextPopinsRegular(
                    annotation = buildAnnotatedString {
                        append(stringResource(id = R.string.carrier_title))
                        append("   ")
                        append(buildAnnotatedString {
                            addStyle(
                                style = SpanStyle(
                                    fontWeight = FontWeight.Bold,
                                ),
                                start = 0,
                                end = it.length
                            )
                            append(it)
                        })
                    },
                    fontSize = 11.ssp
                )
            }
            Spacer(modifier = Modifier.size(POSDimens.spacingExtraSmall))
            // MCC and MNC share one right-aligned row. The zero-width 20.sdp spacer keeps the row
            // at least that tall even when both values are null.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                Spacer(modifier = Modifier.height(20.sdp))
                simCardModel.mcc?.let {
                    Spacer(modifier = Modifier.size(POSDimens.spacingExtraSmall))
                    POSAnnotatedTextPopinsRegular(
                        annotation = buildAnnotatedString {
                            append(stringResource(id = R.string.mcc_title))
                            append("   ")
                            append(buildAnnotatedString {
                                addStyle(
                                    style = SpanStyle(
                                        fontWeight = FontWeight.Bold,
                                    ),
                                    start = 0,
                                    end = it.length
                                )
                                append(it)
                            })
                        },
                        fontSize = 11.ssp
                    )
                }
                // This gap is emitted unconditionally, so it remains even when MCC or MNC is
                // missing.
                Spacer(modifier = Modifier.width(POSDimens.spacingMedium))

                simCardModel.mnc?.let {
                    Spacer(modifier = Modifier.size(POSDimens.spacingExtraSmall))
                    POSAnnotatedTextPopinsRegular(
                        annotation = buildAnnotatedString {
                            append(stringResource(id = R.string.mnc_title))
                            append("   ")
                            append(buildAnnotatedString {
                                addStyle(
                                    style = SpanStyle(
                                        fontWeight = FontWeight.Bold,
                                    ),
                                    start = 0,
                                    end = it.length
                                )
                                append(it)
                            })
                        },
                        fontSize = 11.ssp
                    )
                }

            }
        }
    }
}

// Pages through the controllers, one card per controller.
@Composable
fun ControllerActions(
    controllers: List<LocalControllerData>,
    modifier: Modifier = Modifier
) {
    // Each controller gets one pager page with a card showing its vendor name and device status.
    // String templates render a null value as the text "null". The modifier parameter is applied
    // only to the vendor-name Text, not to the pager.
    PosPagerContent(controllers, Modifier.fillMaxWidth()) { _, data ->
        POSCard {
            Text(text = "${data?.localController?.vendorName}", modifier = modifier)
            Text(text = "${data?.deviceStatus}")
        }
    }
}

/**
 * Three equal-width tags, each with weight 1f, share the row after the two 10.sdp spacers. Each
 * click sends prospectId, orderId and the id of the first phone sale to the matching view-model
 * method. The click does nothing if model, phoneSale, its first entry or that entry's id is null.
 */
@Composable
fun DeviceControlButtons(
    prospectId : Int,
    orderId : String,
    model : LocalOrderModel?,
    viewModel: DeviceViewModel
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.onPrimary),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.sdp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            POSTagCard(
                text = "Lock",
                modifier = Modifier
                    .weight(1f)
                    .clickable {
                        // The id is read from model at click time, not at composition, so the
                        // lambda uses whatever model this composition received.
                        model?.phoneSale?.getOrNull(0)?.id?.let { viewModel.lockDevice(prospectId, orderId, it) }
                    },
                backgroundColor = MaterialTheme.colorScheme.error,
                fontSize = 10.ssp,
                textColor = MaterialTheme.colorScheme.onPrimary
            )
            Spacer(modifier = Modifier.width(10.sdp))
            // ---- Button 2
            POSTagCard(
                text = "Check Status",
                modifier = Modifier
                    .weight(1f)
                    .clickable {
                        model?.phoneSale?.getOrNull(0)?.id?.let { viewModel.checkStatus(prospectId, orderId, it) }

                    },
                backgroundColor = Color.Cyan,
                fontSize = 10.ssp,
                textColor = MaterialTheme.colorScheme.onPrimary
            )
            Spacer(modifier = Modifier.width(10.sdp))
            // ---- Button 3
            POSTagCard(
                text = "Unlock",
                modifier = Modifier.weight(1f).clickable {
                    model?.phoneSale?.getOrNull(0)?.id?.let { viewModel.unlockDevice(prospectId, orderId, it) }

                },
                backgroundColor = green,
                fontSize = 10.ssp,
                textColor = MaterialTheme.colorScheme.onPrimary
            )


        }
    }
}

/**
 * Returns the top-level sample record, so every call gets the same instance.
 */
fun getSimDetails(): SIMDetailsModel = simDetails

@Composable
fun AddSIMCardDialog(
    onCloseClicked: () -> Unit,
    addSIMCard: (AddSIMRequestModel) -> Unit
) {
    // Each input state and the approval flag are remembered, so typed values survive recomposition
    // while the dialog stays in the composition. They reset once the dialog is removed and shown
    // again.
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

    val isApproved = remember { mutableStateOf(false) }

    // The context is captured during composition because the Add button's onClick is not
    // composable. addSimClicked needs the context for toasts and string lookup.
    val context = LocalContext.current

    // Back presses and taps outside the dialog call the same onCloseClicked as the Close button.
    // The dialog only disappears when the caller stops composing it.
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

                // The SIM number field is read-only, yet addSimClicked rejects a blank SIM number,
                // so whatever fills this state decides whether Add can succeed.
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

                // IMSI is read-only and also required by addSimClicked.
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

                // The last field uses ImeAction.Done, while the earlier ones use Next to move
                // focus down the form.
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
                    // The checkbox writes to the remembered flag. Its current value is copied into
                    // the request as a plain Boolean at the moment Add is pressed.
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
                    POSButton(
                        stringResource(R.string.close),
                        modifier = Modifier
                            .weight(1f)
                            .padding(horizontal = POSDimens.spacingExtraSmall),
                        onClick = onCloseClicked
                    )

                    // Add runs validation and, when it passes, hands the request to addSIMCard. It
                    // does not close the dialog itself, so closing is left to onCloseClicked or
                    // the caller.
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
                                isApproved.value,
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

// Whether the add-SIM dialog is open.
private val addSIMCardDialog = mutableStateOf(false)

/**
 * This top-level property reads and writes snapshot state. A composable that reads it recomposes
 * when it changes, and the single value is shared by every caller in the process.
 */
var addSIMCardDialogState: Boolean
    get() = addSIMCardDialog.value
    set(value) {
        addSIMCardDialog.value = value
    }


/**
 * An overflow icon toggles a dropdown whose entries are built by SimMenuDropdownItems from the two
 * callbacks and itemName. Open or closed is held in remembered local state.
 */
@Composable
fun SimMenu(
    itemName: String,
    onRemoveClick: () -> Unit,
    onAcceptRejectClick: () -> Unit,
    actionDone: Boolean = false //if add/decline action performed, then hide menu.
) {
    var displayMenu by remember { mutableStateOf(false) }
    val context = LocalContext.current

    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        // A tap flips the menu open or closed. The dismiss handler below also flips it, and since
        // dismissal only happens while the menu is open, that closes it.
        IconButton(
            onClick = { displayMenu = !displayMenu },
            modifier = Modifier.height(13.sdp),
        ) {
            Icon(
                imageVector = Icons.Default.MoreVert,
                contentDescription = "",
                modifier = Modifier.padding(0.sdp)
            )


            // The DropdownMenu is declared inside the IconButton's content, so it is anchored to
            // the button's position.
            DropdownMenu(
                expanded = displayMenu,
                onDismissRequest = {
                    displayMenu = !displayMenu
                }
            ) {
                SimMenuDropdownItems(onRemoveClick, onAcceptRejectClick, itemName)
            }
            // This state write runs during composition. While actionDone is true, every
            // recomposition forces the menu closed, so it cannot stay open.
            if (actionDone) displayMenu = false
        }
    }

}




@PreviewLightDark()
@Composable
private fun PreviewSimMenu() {
    CreditHivePOSV3Theme {
        SimMenu("ITEM1", {}, {})
    }
}

@PreviewLightDark()
@Composable
private fun PreviewAddDialog() {
    CreditHivePOSV3Theme {
        // The preview's close callback writes the shared top-level dialog flag rather than any
        // local state.
        AddSIMCardDialog(
            onCloseClicked = { addSIMCardDialogState = false },
            addSIMCard = {},
        )
    }
}

/**
 * One page dot: filled with selectedColor for the selected page, unSelectedColor otherwise, with a
 * gap after every dot but the last.
 */
@Composable
fun DotsIndicatorItem(
    index: Int,
    selectedIndex: Int,
    selectedColor: Color,
    unSelectedColor: Color,
    totalDots: Int
) {
    // Each dot is a 6.sdp circle. Clipping happens before the background, so the colour fills only
    // the circle.
    Box(
        modifier = Modifier
            .size(6.sdp)
            .clip(CircleShape)
            .background(if (index == selectedIndex) selectedColor else unSelectedColor)
    )
    // A Spacer with 2.sdp horizontal padding is 4.sdp wide. It is skipped after the last dot, so
    // totalDots 3 gives two gaps.
    if (index != totalDots - 1) {
        Spacer(modifier = Modifier.padding(horizontal = 2.sdp))
    }
}

/**
 * Hands the entered SIM to addSIMCard. The SIM number and IMSI are required; a missing one is
 * reported with a toast and nothing is sent.
 */
fun addSimClicked(
    simNumberState: POSEditableUserInputState,
    context: Context,
    imsi: POSEditableUserInputState,
    phoneNumber: POSEditableUserInputState,
    mcc: POSEditableUserInputState,
    mnc: POSEditableUserInputState,
    isApproved: Boolean,
    addSIMCard: (AddSIMRequestModel) -> Unit
) {
    // The checks run in order, so when both values are blank only the SIM-number toast appears.
    // isBlank counts whitespace-only input as missing, but the text that passes is sent untrimmed.
    // Phone number, MCC and MNC are not checked and may be sent empty. The SIM number is sent as
    // iccid.
    when {
        simNumberState.text.isBlank() ->
            Utils.showToast(context, context.getString(R.string.sim_number_should_not_be_empty))
        imsi.text.isBlank() ->
            Utils.showToast(context, context.getString(R.string.imsi_should_not_be_empty))
        else -> addSIMCard(
            AddSIMRequestModel(
                phoneNumber = phoneNumber.text,
                iccid = simNumberState.text,
                imsi = imsi.text,
                mcc = mcc.text,
                mnc = mnc.text,
                isApproved = isApproved
            )
        )
    }
}

