/*
 * Shows the device-enrollment step of one order and lets the agent enroll, lock, unlock or check a
 * device. EnrollDevice loads the order and the device models from DeviceViewModel once, then
 * collects its order, model and controller flows. From that data it picks one of three views:
 * controller status and actions when a phone sale and controllers exist, a stock-device card when
 * inventory is on and the order has stock, or else the manual entry form in SetUpEnrollViews. Both
 * enroll paths send an EnrollDevice payload and re-fetch the order details in the callback, so new
 * data recomposes the screen into another branch. EnrollDeviceScreen is the entry point: it
 * supplies a Hilt view model and turns the agent flag into inventoryEnabled.
 */
package com.mivatia.pos.ui.screens.order

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import com.mivatia.pos.R
import com.mivatia.pos.models.agent.AgentModel
import com.mivatia.pos.models.devices.EnrollDevice
import com.mivatia.pos.models.order.DeviceModelData
import com.mivatia.pos.models.order.LocalControllerData
import com.mivatia.pos.models.order.LocalOrderModel
import com.mivatia.pos.ui.components.LeadEditableUserInput
import com.mivatia.pos.ui.components.LeadShortDetailsCard
import com.mivatia.pos.ui.components.POSButton
import com.mivatia.pos.ui.components.POSCard
import com.mivatia.pos.ui.components.POSEditableUserInputState
import com.mivatia.pos.ui.components.POSSemiBoldText
import com.mivatia.pos.ui.components.POSTagCard
import com.mivatia.pos.ui.components.POSTextPopinsRegular
import com.mivatia.pos.ui.components.rememberPOSEditableUserInputState
import com.mivatia.pos.ui.screens.order.agreement.AgreementActivity
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import com.mivatia.pos.ui.theme.POSDimens
import com.mivatia.pos.ui.theme.green
import coil.compose.AsyncImage
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp
import com.mivatia.pos.ui.screens.barcode.QRScannerActivity

/**
 * Root of the step. The branch shown depends only on the collected order details, the controller
 * list and inventoryEnabled, so every refresh of those flows can move the screen between the three
 * views.
 */
@Composable
fun EnrollDevice(
    prospectId: Int,
    orderId: String,
    viewModel: DeviceViewModel,
    inventoryEnabled: Boolean,
) {
    // The key is the constant true, so both fetches run once when this composable enters
    // composition and do not repeat on recomposition. They run again only if the composable leaves
    // composition and comes back.
    LaunchedEffect(true) {
        viewModel.fetchOrderDetails(prospectId)
        viewModel.deviceModel(orderId)
    }
    val showFullDetailsDialog = remember { mutableStateOf(false) }
    // ordersDetails is null until the first load arrives. While it is null, the order tag and card
    // content draw nothing, and the branch test at the end falls through to SetUpEnrollViews.
    val ordersDetails by viewModel.ordersDetail.collectAsState()
    val deviceModel by viewModel.deviceModelList.collectAsState()
    // Controllers are checked on their own in the first branch. An order with a phone sale but an
    // empty controller list still goes to the stock or form view.
    val controllersList by viewModel.controllers.collectAsState()
    // This holds the pull-to-refresh indicator flag, and rememberSwipeRefreshState reads its
    // current value on each recomposition.
    val isRefreshing = remember { mutableStateOf(false) }
    val swipeRefreshingState = rememberSwipeRefreshState(isRefreshing = isRefreshing.value)

    // Pull-to-refresh re-fetches only the order details, passing true as the enroll callbacks do.
    // The device model list is not reloaded here.
    SwipeRefresh(
      state = swipeRefreshingState,
      onRefresh = {
          isRefreshing.value = true
          viewModel.fetchOrderDetails(prospectId, true)
          isRefreshing.value = false
      },
      modifier = Modifier.fillMaxSize(),
    ) {
        // The whole step scrolls vertically. That is why the LazyColumn nested in
        // ShowControllerEnrollData is given a fixed size: a lazy list with unbounded height inside
        // a vertical scroll cannot be measured.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            // The header puts the title at the start and the order number tag at the end.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 10.sdp, vertical = 8.sdp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                POSSemiBoldText(
                    text = stringResource(id = R.string.enroll_device),
                    modifier = Modifier.padding(start = 12.sdp),
                    fontSize = 20.ssp
                )
                Spacer(modifier = Modifier.size(POSDimens.spacingExtraSmall))
                // The tag shows only once the order has an orderSrId, so it is absent while
                // loading.
                ordersDetails?.orderSrId?.let {
                    POSTagCard(
                        text = it,
                        modifier = Modifier,
                        color = MaterialTheme.colorScheme.error,
                        fontSize = 10.ssp,
                        textColor = MaterialTheme.colorScheme.onPrimary
                    )
                }
            }
            // The lead card gets its prospect id from the loaded order, not from the prospectId
            // parameter, so it receives null until the details arrive.
            LeadShortDetailsCard(
                prospectId = ordersDetails?.prospectId,
                modifier = Modifier.padding(horizontal = POSDimens.spacingMedium),
                onClick = { showFullDetailsDialog.value = !showFullDetailsDialog.value },
            )
            // The summary card is drawn in every branch, above the branch-specific content.
            Card(
                modifier = Modifier
                    .clip(CardDefaults.shape)
                    .padding(POSDimens.spacingMedium),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.secondaryContainer
                )
            ) {
                EnrollDeviceCardContent(ordersDetails)
            }
            // Worked case: phoneSale holds one entry and controllers holds two, so the first
            // branch shows. If phoneSale holds one entry but controllers is empty, the test fails,
            // and the second branch is tried next.
            val listOfDeviceSale = ordersDetails?.phoneSale
            // A device is already on the order: show its status and the controller actions
            if (listOfDeviceSale != null && listOfDeviceSale.isNotEmpty() && controllersList.isNotEmpty()) {
                // These two states are remembered inside this branch and handed to
                // ShowControllerEnrollData. imeiOneState goes in as its model parameter and
                // statusUpState as its serial parameter.
                val imeiOneState = rememberPOSEditableUserInputState(
                    text = "",
                    hint = stringResource(id = R.string.model),
                    trailingText = stringResource(id = R.string.prorated_amount_pending),
                    enabled = true
                )
                val statusUpState = rememberPOSEditableUserInputState(
                    text = "",
                    hint = "Status",
                    trailingText = "",
                    enabled = true
                )
                // The rounded, tinted frame holds the payment status row and the controller
                // section as one block.
                Box(
                    modifier = Modifier
                        .padding(15.sdp)
                        .clip(CardDefaults.shape)
                        .background(MaterialTheme.colorScheme.surfaceContainerHigh),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        modifier = Modifier
                    ) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(
                                    color = MaterialTheme.colorScheme.secondaryContainer,
                                ),
                            contentAlignment = Alignment.TopStart
                        ) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.Top
                            ) {
                                // The text shows "received" only when proratedAdvancePaid is
                                // exactly true. Both false and null show the pending string.
                                POSTextPopinsRegular(
                                    text = if (ordersDetails?.proratedAdvancePaid == true) stringResource(id = R.string.prorated_amount_received)
                                    else stringResource(id = R.string.prorated_amount_pending),
                                    modifier = Modifier.padding(15.sdp)
                                )
                                // The delete icon appears only when inventory is off and the order
                                // has no deviceStock. Stock-backed orders never offer it.
                                if (!inventoryEnabled) {
                                    if (ordersDetails?.deviceStock == null) {
                                        // deleteQrAction(viewModel, orderId, prospectId) is called
                                        // while composing, and the lambda it returns becomes the
                                        // click handler. So it is built again on each
                                        // recomposition of this row.
                                        Icon(
                                            imageVector = Icons.Default.Delete,
                                            contentDescription = null,
                                            modifier = Modifier
                                                .padding(horizontal = 10.sdp)
                                                .align(Alignment.CenterVertically)
                                                .clickable(onClick = deleteQrAction(viewModel, orderId, prospectId)),
                                            tint = Color.Red
                                        )
                                    }
                                }
                            }
                        }
                        // The order, controllers and ids are passed down unchanged. The lock,
                        // status and unlock actions and the navigation buttons live there.
                        ShowControllerEnrollData(
                            prospectId,
                            orderId,
                            viewModel,
                            ordersDetails,
                            controllersList,
                            imeiOneState,
                            statusUpState
                        )
                    }
                }
            } else if (inventoryEnabled && ordersDetails?.deviceStock != null) {
                // This branch is reached only when the first test failed, inventory is on and
                // deviceStock is set. The all-null payload matches the inventory path of
                // SetUpEnrollViews. A missing modelName becomes "", which DeviceStockUi treats as
                // blank, so then nothing is drawn.
                DeviceStockUi(
                    modelName = ordersDetails?.device?.modelName ?: "",
                    model = ordersDetails?.deviceStock,
                    enrollDevice = {
                        viewModel.enrollDevice(
                            EnrollDevice(
                                orderId = orderId,
                                leadId = prospectId,
                                model = null,
                                enrollmentCode = null,
                                serial = null,
                                imei1 = null,
                                imei2 = null
                            )
                        ) { viewModel.fetchOrderDetails(prospectId, true) }
                    }
                )
            } else {
                // This is the fallback for every other case, including the time before the order
                // details have loaded.
                SetUpEnrollViews(deviceModel, viewModel, prospectId, orderId, inventoryEnabled)
            }
        }
    }
}

/**
 * Draws nothing at all, not even the button, unless modelName has non-whitespace text and model is
 * non-null. For example, a modelName of "" or " " leaves this empty. The modifier styles only the
 * card, not the button.
 */
@Composable
fun DeviceStockUi(
    modelName: String?,
    model: LocalOrderModel.LocalDeviceStockModel?,
    modifier: Modifier = Modifier,
    enrollDevice : () -> Unit
) {
    // The null check on model also smart-casts it, so the IMEI lines below can read its fields
    // directly.
    if (modelName?.isNotBlank() == true && model != null) {
        Column {
            POSCard(modifier = modifier, padding = POSDimens.spacingMedium) {
                Column(
                    modifier = Modifier.padding(POSDimens.spacingSmall)
                ) {
                    POSSemiBoldText(
                        text = stringResource(id = R.string.you_have_choosed_following_device),
                    )
                    POSTextPopinsRegular(
                        text = "$modelName",
                    )
                    POSTextPopinsRegular(
                        text = stringResource(id = R.string.imei1) + ": ${model.imei1}"
                    )
                    POSTextPopinsRegular(
                        text = stringResource(id = R.string.imei2) + ": ${model.imei2}"
                    )
                }
            }
            Spacer(modifier = Modifier.size(POSDimens.spacingLarge))
            // The button is always enabled. Tapping it just runs the enrollDevice lambda supplied
            // by the caller.
            POSButton(
                text = stringResource(id = R.string.enroll_device),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = POSDimens.spacingMedium,
                        vertical = POSDimens.spacingLarge
                    ),
                enabled = true,
                onClick = enrollDevice,
            )
        }
    }
}

@Preview
@Composable
private fun PreviewDeviceStockUi() {
    CreditHivePOSV3Theme {

    }
}

/**
 * Manual entry form, or only the enroll button when inventory is on. Each field state is seeded
 * with text from a string resource, and all are created with enabled set to false. The button
 * reads their current text when it is tapped.
 */
@Composable
fun SetUpEnrollViews(
    deviceModel: List<DeviceModelData>,
    viewModel: DeviceViewModel,
    prospectId: Int,
    orderId: String,
    inventoryEnabled : Boolean
) {
       val modelOfDevice = rememberPOSEditableUserInputState(
           text = stringResource(id = R.string.model),
           hint = "MODEL",
           trailingText = "",
           enabled = false
       )
       val serialNumberOfDevice = rememberPOSEditableUserInputState(
           text = stringResource(id = R.string.serial),
           hint = "SERIAL",
           trailingText = "",
           enabled = false
       )
       val imeiOne = rememberPOSEditableUserInputState(
           text = stringResource(id = R.string.imei1),
           hint = "IMEI1",
           trailingText = "",
           enabled = false
       )
       val imeiTwo = rememberPOSEditableUserInputState(
           text = stringResource(id = R.string.imei2),
           hint = "IMEI2",
           trailingText = "",
           enabled = false
       )
       val imeicode = rememberPOSEditableUserInputState(
           text = stringResource(id = R.string.enrollment_code),
           hint = "ENROLLMENT CODE",
           trailingText = "",
           enabled = false
       )
    // The launcher opens the QR scanner and, on RESULT_OK, copies the ARG_QR_SCAN_RESULT string
    // extra into the first IMEI field. A cancelled scan or a missing extra leaves the field as it
    // was.
    val imeiOneLauncher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->

            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data?.getStringExtra("ARG_QR_SCAN_RESULT")
                data?.let {
                    imeiOne.updateText(it)
                }
            }
        }
    // A separate launcher is needed so the second scan result lands only in the second IMEI field.
    // Both launchers are registered even when inventory is on and the fields are hidden.
    val imeiTwoLauncher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data?.getStringExtra("ARG_QR_SCAN_RESULT")
                data?.let {
                    imeiTwo.updateText(it)
                }
            }
        }
    // The context is needed to build the scanner intents launched from the trailing icons.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .padding(20.sdp)
    ) {
        // With inventory on, the whole input block is skipped and only the enroll button is shown.
        if (!inventoryEnabled) {
            // When device models are loaded, the model is picked from a dropdown. Otherwise it is
            // typed into a free text field bound to the same modelOfDevice state.
            if (deviceModel.isNotEmpty()) {
                val modelOfDeviceData = remember { mutableStateListOf<String>() }
                for (data in deviceModel) {
                    modelOfDeviceData.add(data.modelCode)
                }
                // Picking an item writes its model code into modelOfDevice, which is the value the
                // enroll payload later reads.
                DropdownData("Select Model", modelOfDeviceData) { modelOfDevice.updateText(it) }
            } else {
                LeadEditableUserInput(
                    modelOfDevice,
                    modifier = Modifier
                        .fillMaxWidth(),
                    keyboardOptions = KeyboardOptions(
                        imeAction = ImeAction.Next,
                    ),
                    isMandatory = false,
                )
            }
            Spacer(modifier = Modifier.height(10.sdp))
            LeadEditableUserInput(
                serialNumberOfDevice,
                modifier = Modifier
                    .fillMaxWidth(),
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Next,
                ),
                isMandatory = false,
            )
            Spacer(modifier = Modifier.height(10.sdp))
            // The first IMEI is the only field marked mandatory. It uses a number keyboard and a
            // scanner icon, and the button checks this field before sending anything.
            LeadEditableUserInput(
                imeiOne,
                modifier = Modifier
                    .fillMaxWidth(),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Next,
                ),
                isMandatory = true,
                trailingIcon = {
                    Icon(
                        imageVector = Icons.Default.QrCodeScanner,
                        null,
                        modifier = Modifier.clickable {
                            // Tapping the icon opens QRScannerActivity. Its result returns through
                            // imeiOneLauncher.
                            imeiOneLauncher.launch(Intent(context, QRScannerActivity::class.java))
                        }
                    )
                }
            )
            Spacer(modifier = Modifier.height(10.sdp))
            LeadEditableUserInput(
                imeiTwo,
                modifier = Modifier
                    .fillMaxWidth(),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Next,
                ),
                isMandatory = false,
                trailingIcon = {
                    Icon(
                        imageVector = Icons.Default.QrCodeScanner,
                        null,
                        modifier = Modifier.clickable {
                            // This works the same way, with the result returning through
                            // imeiTwoLauncher into the second IMEI field.
                            imeiTwoLauncher.launch(Intent(context, QRScannerActivity::class.java))
                        }
                    )
                }
            )
            Spacer(modifier = Modifier.height(10.sdp))
            // The enrollment code is optional, and a blank value is sent as null.
            LeadEditableUserInput(
                imeicode,
                modifier = Modifier
                    .fillMaxWidth(),
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Next,
                ),
                isMandatory = false,
            )
            Spacer(modifier = Modifier.height(10.sdp))
        }
        // The button is always enabled. What a tap does depends on inventoryEnabled and, when
        // inventory is off, on the first IMEI field.
        POSButton(
            text = stringResource(id = R.string.enroll_device),
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = POSDimens.spacingLarge),
            enabled = true,
            onClick = {
                // With inventory enabled the device data comes from stock, so no field values are sent
                if (inventoryEnabled) {
                    // This is the same all-null payload and forced refresh as the stock card in
                    // EnrollDevice.
                    viewModel.enrollDevice(
                        EnrollDevice(
                            orderId = orderId,
                            leadId = prospectId,
                            model = null,
                            enrollmentCode = null,
                            serial = null,
                            imei1 = null,
                            imei2 = null
                        )
                    ) { viewModel.fetchOrderDetails(prospectId, true) }
                } else {
                    // If the first IMEI field is empty, the tap does nothing and sends no request.
                    // Otherwise every blank field is sent as null through ifBlank. For example, a
                    // serial of "   " becomes null, while "123" is sent as it is.
                    if (!imeiOne.isEmpty()) {
                        viewModel.enrollDevice(
                            EnrollDevice(
                                orderId = orderId,
                                leadId = prospectId,
                                model = modelOfDevice.text.ifBlank { null },
                                enrollmentCode = imeicode.text.ifBlank { null },
                                serial = serialNumberOfDevice.text.ifBlank { null },
                                imei1 = imeiOne.text.ifBlank { null },
                                imei2 = imeiTwo.text.ifBlank { null }
                            )
                        ) { viewModel.fetchOrderDetails(prospectId, true) }
                    }
                }
            },
        )
    }
}

/**
 * Controller list, a Lock, Check Status and Unlock bar, and, once all controllers are active, a
 * button that leaves the screen. It is shown only from the first branch of EnrollDevice, so
 * phoneSale and controllers are non-empty here.
 */
@Composable
fun ShowControllerEnrollData(
    prospectId: Int,
    orderId: String,
    viewModel: DeviceViewModel,
    orderDetails: LocalOrderModel?,
    controllers: List<LocalControllerData>,
    model: POSEditableUserInputState,
    serial: POSEditableUserInputState
) {
    Column(
        modifier = Modifier
    ) {

        // The fixed size lets this lazy list sit inside the scrolling parent. Rows are emitted
        // only when orderDetails is non-null, one per controller.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(20.sdp)
                .size(300.sdp)
        ) {
            orderDetails?.let { details ->
                items(controllers) { controller ->
                    controllerEnrollItem(controller, details, model, serial)
                }
            }
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.secondaryContainer),
            contentAlignment = Alignment.TopStart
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
                            // The caller shows this section only when phoneSale is non-empty, so
                            // get(0) has an element. All three actions target the first phone
                            // sale's id, and nothing is called if that id is null.
                            orderDetails?.phoneSale?.get(0)?.id?.let {
                                viewModel.lockDevice(prospectId, orderId, it)
                            }
                        },
                    color = MaterialTheme.colorScheme.error,
                    fontSize = 10.ssp,
                    textColor = MaterialTheme.colorScheme.onPrimary
                )
                Spacer(modifier = Modifier.width(10.sdp))
                POSTagCard(
                    text = "Check Status",
                    modifier = Modifier
                        .weight(1f)
                        .clickable {
                            // Same first-sale id as Lock. The status request goes through the view
                            // model, and this code shows no result in place.
                            orderDetails?.phoneSale?.get(0)?.id?.let {
                                viewModel.checkStatus(prospectId, orderId, it)
                            }
                        },
                    color = Color.Cyan,
                    fontSize = 10.ssp,
                    textColor = MaterialTheme.colorScheme.onPrimary
                )
                Spacer(modifier = Modifier.width(10.sdp))
                POSTagCard(
                    text = "Unlock",
                    modifier = Modifier
                        .weight(1f)
                        .clickable {
                            // Same first-sale id again, passed to unlockDevice along with the
                            // prospect and order ids.
                            orderDetails?.phoneSale?.get(0)?.id?.let {
                                viewModel.unlockDevice(prospectId, orderId, it)
                            }
                        },
                    color = green,
                    fontSize = 10.ssp,
                    textColor = MaterialTheme.colorScheme.onPrimary
                )
            }
        }
        if (orderDetails != null) {
            // The navigation row appears only when allControllerActivated is exactly true. A null
            // value hides it like false does.
            if (orderDetails.allControllerActivated == true) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(10.sdp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    val context = LocalContext.current
                    // The signed agreement still has to be uploaded unless that step is skipped
                    if (orderDetails.skipAgreementUpload == false && orderDetails.userSignedFileUploaded != true) {
                        POSTagCard(
                            text = "Download",
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // The agreement screen receives the order id string, the Int
                                    // prospect id and the device slug, which may be null when the
                                    // order has no device.
                                    val intent = Intent(context, AgreementActivity::class.java)
                                    intent.putExtra("ARG_ORDER_ID", orderId)
                                    intent.putExtra("ARG_LEAD_ID", prospectId)
                                    intent.putExtra("ARG_DEVICE_NAME", orderDetails.device?.deviceSlug)
                                    context.startActivity(intent)
                                    // The host is finished only when the context is an Activity,
                                    // so back does not return to this step. Any other kind of
                                    // context leaves the host open.
                                    val activity = context as? Activity
                                    activity?.finish()
                                },
                            color = green,
                            fontSize = 10.ssp,
                            textColor = MaterialTheme.colorScheme.onPrimary
                        )
                    } else {
                        POSTagCard(
                            text = "Go to Orders",
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // The order id here comes from orderDetails.id as text, not
                                    // from the orderId parameter. CLEAR_TOP removes the activities
                                    // above an existing DeviceListActivity in the task.
                                    val intent = Intent(context, DeviceListActivity::class.java)
                                    intent.putExtra("ARG_ORDER_ID", orderDetails.id.toString())
                                    intent.putExtra("ARG_LEAD_ID", prospectId)
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    context.startActivity(intent)
                                    val activity = context as? Activity
                                    activity?.finish()
                                },
                            color = green,
                            fontSize = 10.ssp,
                            textColor = MaterialTheme.colorScheme.onPrimary
                        )
                    }
                    Spacer(modifier = Modifier.width(10.sdp))
                }
            }
        }
    }
}

/**
 * The order's device as the enrollment works on it: model, order number and the IMEIs of the
 * first phone sale. A null order shows nothing.
 */
@Composable
fun EnrollDeviceCardContent(orderDetails: LocalOrderModel?) {
    orderDetails?.let { order ->
        Column(modifier = Modifier.padding(POSDimens.spacingMedium)) {
            // A missing device or model name gives an empty bold line rather than hiding the card.
            POSSemiBoldText(text = order.device?.modelName ?: "", fontSize = 14.ssp)
            // The label is followed by the order's serial id, and the line is left out when
            // orderSrId is null.
            order.orderSrId?.let { POSTextPopinsRegular(text = "${stringResource(id = R.string.order_id)} $it") }
            // Only the first phone sale is shown, as on the controller actions below.
            order.phoneSale?.getOrNull(0)?.imei?.let {
                POSTextPopinsRegular(text = stringResource(id = R.string.imei1) + ": $it")
            }
            order.phoneSale?.getOrNull(0)?.imei2?.let {
                POSTextPopinsRegular(text = stringResource(id = R.string.imei2) + ": $it")
            }
        }
    }
}

/**
 * Read-only field that opens a menu of the given items; the chosen item is shown in the field and
 * handed to onSelected.
 */
@Composable
fun DropdownData(label: String, items: List<String>, onSelected: (String) -> Unit = {}) {
    // Both values are local to this dropdown. selected starts as "", so the field is empty until
    // the user picks an item, and it is not driven by the caller.
    var expanded by remember { mutableStateOf(false) }
    var selected by remember { mutableStateOf("") }
    Box(modifier = Modifier.fillMaxWidth()) {
        // readOnly together with the no-op onValueChange means the text changes only through a
        // menu choice.
        OutlinedTextField(
            value = selected,
            onValueChange = {},
            readOnly = true,
            label = { Text(label) },
            trailingIcon = { Icon(imageVector = Icons.Default.ArrowDropDown, contentDescription = null) },
            modifier = Modifier.fillMaxWidth()
        )
        // Covers the field, so a tap anywhere on it opens the menu.
        Box(modifier = Modifier.matchParentSize().clickable { expanded = true })
        // Dismissing the menu without a choice only closes it, leaving both selected and the
        // caller's value unchanged.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            items.forEach { item ->
                DropdownMenuItem(
                    text = { Text(item) },
                    onClick = {
                        selected = item
                        onSelected(item)
                        expanded = false
                    }
                )
            }
        }
    }
}

/**
 * One enrolled controller of the order: its vendor, status and enrollment code, with the QR code
 * to scan when the controller has one.
 */
@Composable
fun controllerEnrollItem(
    controller: LocalControllerData,
    orderDetails: LocalOrderModel,
    model: POSEditableUserInputState,
    serial: POSEditableUserInputState
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = POSDimens.spacingSmall)
    ) {
        // A null vendor name gives an empty title line. The status and code lines below are left
        // out when their values are null.
        POSSemiBoldText(text = controller.localController.vendorName ?: "", fontSize = 12.ssp)
        controller.deviceStatus?.let { POSTextPopinsRegular(text = it) }
        controller.enrollmentCode?.let {
            POSTextPopinsRegular(text = stringResource(id = R.string.enrollment_code) + ": $it")
        }
        // The QR image is loaded asynchronously with Coil from qrImgPath. It shows only when the
        // controller's hasQrCode is true and the path is non-blank.
        if (controller.localController.hasQrCode == true && !controller.qrImgPath.isNullOrBlank()) {
            AsyncImage(
                model = controller.qrImgPath,
                contentDescription = null,
                modifier = Modifier.size(150.sdp)
            )
        }
    }
}

/**
 * Enrollment step of PaymentActivity for the order, on the destination's view model.
 */
@Composable
fun EnrollDeviceScreen(
    isToolBar: Boolean,
    leadID: Int,
    orderId: String,
    agentData: AgentModel?
) {
    // inventoryEnabled is true only when agentData is non-null and its enableInventoryModule is
    // true. A null agent leads to the manual entry path.
    EnrollDevice(
        prospectId = leadID,
        orderId = orderId,
        viewModel = hiltViewModel(),
        inventoryEnabled = agentData?.enableInventoryModule == true
    )
}
