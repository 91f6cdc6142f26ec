/*
 * Renders an order's payment step and a row that summarizes one past payment. PaymentViewLabel
 * asks the view model for order details and copies their currency prefix, upfront total and
 * payable total into local state. On each recomposition, validateViews writes the chosen total
 * into a read-only amount field. Tapping a vendor icon sets a shared nullable state that opens a
 * payment sheet, and the sheet's callbacks call the view model and clear that state; a non-null
 * pending-payment state from the view model shows a dialog instead. The submit button checks the
 * receipt number and proof photo, builds a PaymentPayload from the field texts and passes it with
 * the photo file to createPayment. PaymentHistoryUi draws one LocalPaymentHistoryModel and offers
 * a refund tag while the device is not activated.
 */
package com.mivatia.pos.ui.screens.order

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import coil.compose.rememberAsyncImagePainter
import com.mivatia.pos.R
import com.mivatia.pos.models.order.LocalPaymentHistoryModel
import com.mivatia.pos.models.order.OnlinePaymentVendor
import com.mivatia.pos.models.payment.PaymentPayload
import com.mivatia.pos.ui.components.LeadEditableUserInput
import com.mivatia.pos.ui.components.POSButton
import com.mivatia.pos.ui.components.POSEditableUserInputState
import com.mivatia.pos.ui.components.POSSemiBoldText
import com.mivatia.pos.ui.components.POSTextPopinsRegular
import com.mivatia.pos.ui.components.rememberPOSEditableUserInputState
import com.mivatia.pos.ui.theme.POSDimens
import com.mivatia.pos.ui.theme.blue
import com.mivatia.pos.ui.theme.white
import com.mivatia.pos.utils.Utils
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp
import java.io.File

/**
 * Payment step of an order: online payment vendors, the pending-payment alert
 * and the cash receipt form that creates the payment.
 *
 * `isInstallment` picks the "Cash Installment" / "Cash Payment" heading.
 */
@Composable
fun PaymentViewLabel(context: Activity,
    prospectId: Int,
    orderId: String,
    viewModel: DeviceViewModel,
    onPaymentVerify: () -> Unit,
    onPlaceOrderReceipt: (files: Boolean) -> Unit,
    upFrontPaymentBool: Boolean,
    deviceStatus: String,
    photoUri: String?,
    onReceiptUpload: () -> Unit,
    doneButtonText: String = stringResource(R.string.place_order),
    isInstallment: Boolean,
) {
    // Both dates are computed once when the screen enters composition. The value sent as
    // receivedOn in the payload comes from getCurrentDate, while the text shown in the Received
    // field comes from showCurrentDate.
    val currentDate = remember { Utils.getCurrentDate() }
    val displayDate = remember { Utils.showCurrentDate() }
    // These are val delegates over remembered state and nothing assigns them, so they keep the
    // first-composition dates for the life of the screen.
    val receivedOnText by remember { mutableStateOf(displayDate) }
    val dateText by remember { mutableStateOf(currentDate) }
    var isExpandedPayment by remember { mutableStateOf(false) }
    // The arrow animates between 0 and 180 degrees as the vendor panel opens and closes.
    val rotationAnglePayment by animateFloatAsState(
        targetValue = if (isExpandedPayment) 180f else 0f, label = ""
    )
    // The state object is kept, not only its delegate, so it can be handed to each vendor item,
    // which writes the chosen vendor into it. Null means no payment sheet is open.
    val showCustomPaymentDialogState = remember { mutableStateOf<OnlinePaymentVendor?>(null) }
    var showCustomPaymentDialog by showCustomPaymentDialogState
    // Currency and both totals start empty and are filled in only once order details arrive.
    // installmentPayment is nullable because totalPayableAmount is copied into it unchanged.
    var currency by remember { mutableStateOf("") }
    var upfrontPayment by remember { mutableStateOf("") }
    var installmentPayment by remember { mutableStateOf<String?>("") }
    // Because the effect below is keyed on this flag, onPaymentVerify runs each time the flag
    // turns true. In the shown code it is set only by the sheet's success callback.
    var onPaymentSubmitSuccess by remember { mutableStateOf(false) }
    var showAlertDialog by remember { mutableStateOf(false) }

    // Load the order details once on first composition.
    LaunchedEffect(true) {
        viewModel.fetchOrderDetails(prospectId)
    }
    // A successful vendor payment goes on as a cash payment does.
    LaunchedEffect(onPaymentSubmitSuccess) {
        if (onPaymentSubmitSuccess) onPaymentVerify()
    }

    // collectAsState recomposes the screen on each new emission, which re-runs validateViews and
    // refreshes the amount text.
    val orderDetails by viewModel.ordersDetail.collectAsState()
    val paymentPendingAlertState by viewModel.paymentPendingAlertState.collectAsState()

    // The effect re-runs on every new details value and does nothing while it is null.
    // currencyPrefix and totalUpfrontAmount overwrite local state only when non-null, but
    // installmentPayment is assigned even when totalPayableAmount is null. For example, prefix "$"
    // and upfront "500" make the amount field read "$500" when upFrontPaymentBool is true.
    LaunchedEffect(orderDetails) {
        orderDetails?.let { details ->
            details.currencyPrefix?.let { currency = it }
            details.totalUpfrontAmount?.let { upfrontPayment = it }
            installmentPayment = details.totalPayableAmount
        }
    }

    // The list state is remembered outside the expand check, so the vendor row keeps its scroll
    // position across collapse and expand.
    val listState = rememberLazyListState()

    Column(
            modifier = Modifier.background(white),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(10.sdp))
        Column(
                modifier = Modifier.padding(horizontal = 15.sdp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
        ) {
            Row(
                    modifier =
                            Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
            ) {
                POSSemiBoldText("Online Payment Options")
                Spacer(
                        modifier = Modifier.weight(1f)
                )

                IconButton(onClick = {}) {
                    Icon(
                            imageVector = Icons.Default.KeyboardArrowDown,
                            contentDescription = "Expand Arrow",
                            modifier =
                                    Modifier.rotate(rotationAnglePayment)
                                            .align(Alignment.CenterVertically)
                                            .clickable {
                                                // The toggle is attached to the icon's own
                                                // clickable, so tapping the arrow flips the panel
                                                // and drives the rotation above.
                                                isExpandedPayment =
                                                        !isExpandedPayment
                                            }
                    )
                }
            }

            // Amount, upload and received-on are read-only, leaving receipt and remarks for the
            // user to type. The amount's initialText only seeds the field, because validateViews
            // overwrites it on every recomposition.
            val amountInputState = rememberPOSEditableUserInputState(
                    stringResource(R.string.amount), "AMOUNT",
                    initialText = upfrontPayment, readOnly = true
            )
            val receiptInputState = rememberPOSEditableUserInputState(
                    stringResource(R.string.receipt), "RECEIPT",
                    initialText = "", readOnly = false
            )
            val uploadInputState = rememberPOSEditableUserInputState(
                    stringResource(R.string.upload_payment), "UPLOAD PAYMENT PROOF",
                    initialText = "", readOnly = true
            )
            val remarkInputState = rememberPOSEditableUserInputState(
                    stringResource(R.string.remarks), "REMARKS",
                    initialText = "", readOnly = false
            )
            val receivedInputState = rememberPOSEditableUserInputState(
                    stringResource(R.string.received_on), "RECEIVED",
                    initialText = receivedOnText, readOnly = true
            )

            // This runs during composition, not in an effect, so each recomposition resets the
            // amount text to the currency plus the selected total. With installmentPayment null,
            // Kotlin string concatenation appends the text "null".
            validateViews(amountInputState, upFrontPaymentBool, upfrontPayment, installmentPayment, currency)
            if (isExpandedPayment) {
                LazyRow(
                        modifier = Modifier.fillMaxSize(),
                        state = listState,
                        contentPadding = PaddingValues(top = 8.sdp, bottom = 8.sdp),
                        horizontalArrangement = Arrangement.spacedBy(8.sdp)
                ) {
                    // Without order details the list is empty and the expanded row shows no
                    // vendors.
                    val onlinePaymentVendors = orderDetails?.onlinePaymentVendors ?: emptyList()
                    // Each vendor's icon opens its payment sheet.
                    items(onlinePaymentVendors.size) { index ->
                        PaymentViewLabelItemContent(onlinePaymentVendors, showCustomPaymentDialogState).invoke(this, index)
                    }
                }
            }

            // The callbacks are passed by position. OTP and payment requests go to the view model,
            // and the payment request passes the order's numeric id as a string, or null without
            // details. The third callback closes the sheet and sets the success flag. The last two
            // only close the sheet.
            if (showCustomPaymentDialog != null) {
                OnlinePaymentModelSheet(
                        showCustomPaymentDialog!!,
                        orderId,
                        prospectId,
                        { viewModel.processVendorPaymentOTP(it) },
                        { vendor ->
                            viewModel.processVendorPayment(vendor, orderDetails?.id?.toString(), false)
                        },
                        {
                            showCustomPaymentDialog = null
                            onPaymentSubmitSuccess = true
                        },
                        {
                            showCustomPaymentDialog = null
                        },
                        { _ ->
                            showCustomPaymentDialog = null
                        },
                )
            }

            // The dialog stays on screen as long as the view model's pending state is non-null. If
            // the state has no message, the default pending description is shown.
            if (paymentPendingAlertState != null) {
                val title = stringResource(R.string.payment_pending)
                val message = paymentPendingAlertState?.message ?: stringResource(R.string.payment_pending_desc)
                com.mivatia.pos.ui.dialog.PaymentPendingDialog(
                        title = title,
                        message = message,
                        onMoveToBackground = { viewModel.moveThePaymentProcessingToBackground() },
                        onCopyTransactionId = {
                            paymentPendingAlertState?.data?.transactionId?.let { transId ->
                                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                // The transaction id goes onto the system clipboard under a
                                // localized label. If the pending state has no transaction id,
                                // nothing is copied.
                                val clip = ClipData.newPlainText(
                                        context.getString(R.string.transaction_id),
                                        transId
                                )
                                clipboard.setPrimaryClip(clip)
                            }
                        },
                )
            }

            Spacer(modifier = Modifier.height(10.sdp))
            // Only the heading changes with isInstallment; the form below is the same in both
            // cases.
            if (isInstallment) {
                POSSemiBoldText(stringResource(R.string.cash_installment))
            } else {
                POSSemiBoldText(stringResource(R.string.cash_payment))
            }
            Spacer(modifier = Modifier.height(10.sdp))
            LeadEditableUserInput(
                    amountInputState,
                    Modifier.fillMaxWidth(),
                    KeyboardOptions(imeAction = ImeAction.Done),
                    singleLine = true,
            )
            Spacer(modifier = Modifier.height(10.sdp))
            // The receipt number is the one typed field the submit button checks. Next moves focus
            // forward instead of closing the keyboard.
            LeadEditableUserInput(
                    receiptInputState,
                    Modifier.fillMaxWidth(),
                    KeyboardOptions(imeAction = ImeAction.Next),
                    singleLine = true,
            )
            Spacer(modifier = Modifier.height(10.sdp))
            LeadEditableUserInput(
                    remarkInputState,
                    Modifier.fillMaxWidth(),
                    KeyboardOptions(imeAction = ImeAction.Done),
                    singleLine = false,
            )
            Spacer(modifier = Modifier.height(10.sdp))
            LeadEditableUserInput(
                    receivedInputState,
                    Modifier.fillMaxWidth(),
                    KeyboardOptions(imeAction = ImeAction.Done),
                    singleLine = true,
            )
            Spacer(modifier = Modifier.height(10.sdp))
            // The upload field is read-only, so a proof image is added only through the trailing
            // icon's onReceiptUpload. The caller then supplies the chosen image back as photoUri.
            LeadEditableUserInput(
                    uploadInputState,
                    Modifier.fillMaxWidth(),
                    KeyboardOptions(imeAction = ImeAction.Done),
                    singleLine = true,
                    trailingIcon = {
                        Icon(
                                painter = painterResource(R.drawable.upload_svg),
                                contentDescription = null,
                                modifier = Modifier.clickable { onReceiptUpload() }
                        )
                    },
            )
            // The preview appears only after a photo is set. Coil loads it from photoUri and crops
            // it to a fixed 200sdp height.
            if (photoUri != null) {
                Spacer(modifier = Modifier.height(10.sdp))
                Image(
                        painter = rememberAsyncImagePainter(photoUri),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(200.sdp),
                contentScale = ContentScale.Crop
                )
            }
            Spacer(modifier = Modifier.height(10.sdp))
            // Validation runs in a fixed order. An empty receipt shows an error on that field and
            // stops. A missing photo clears that error and shows a toast instead. Only when both
            // are present is the payload built. photoUri is treated as a file-system path for
            // File.
            POSButton(
                text = doneButtonText,
                modifier =
                    Modifier.fillMaxWidth()
                        .padding(vertical = POSDimens.spacingLarge),
                enabled = true,
                onClick = {
                    val file: File? = if (photoUri != null) File(photoUri) else null
                    var paymentPayload: PaymentPayload? = null;
                    if(receiptInputState.isEmpty()){
                        receiptInputState.showError(context.getString(R.string.please_enter_valid_receipt_num));
                    }else if (file == null) {
                        receiptInputState.showError("");
                        Utils.showToast(context, context.getString(R.string.payment_proof_is_required))
                    }else{
                        receiptInputState.showError("");
                        // The payload is built only when the details carry an orderId; otherwise
                        // paymentPayload stays null and no payment is created. paymentReceived
                        // removes the currency prefix from the displayed amount, so "$500" becomes
                        // "500".
                        orderDetails?.orderId?.let { orderId -> paymentPayload = PaymentPayload(
                                orderId = orderId,
                                transactionId = receiptInputState.text,
                                receivedOn  = dateText,
                                remarks = remarkInputState.text,
                                prospectId = prospectId,
                                paymentReceived = amountInputState.text.replace(currency, "")
                        );
                        }
                        // onPlaceOrderReceipt is not called here; it is handed to createPayment
                        // along with the file and payload.
                        paymentPayload?.let { it1 -> viewModel.createPayment(file, it1, onPlaceOrderReceipt) }
                    };
                },
            )
        }
    }
}

/**
 * Picks the upfront total when the flag is true and the payable total otherwise, prefixing the
 * currency. For example, currency "$" with upfront "500" and payable "120" gives "$500" when
 * upFrontPayment is true and "$120" when it is false.
 */
fun validateViews(amountInputState: POSEditableUserInputState, upFrontPayment: Boolean, upfrontPayment: String, installmentPayment: String?, currency: String) {
    if (upFrontPayment) amountInputState.setText(currency + upfrontPayment) else amountInputState.setText(currency + installmentPayment);
}

/**
 * Renders one past payment as a tappable block that reports the whole model to onClick, with a
 * refund action shown while the device is not activated. Because clickable comes before padding in
 * the modifier chain, the padded area also responds to taps.
 */
@Composable
fun PaymentHistoryUi(
    paymentData: LocalPaymentHistoryModel,
    isDeviceActivated: Boolean,
    modifier: Modifier = Modifier,
    onClick: (selectedValue: LocalPaymentHistoryModel) -> Unit,
    requestRefund: (paymentId: Long) -> Unit
){
    Column (
        modifier = modifier.clickable { onClick(paymentData) }.padding(10.sdp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        // The first letter of the payment type is capitalized and then joined with the prefix and
        // amount, so "cash", "$" and "200" give "Cash $200". A null group puts the text "null"
        // where the prefix would be.
        POSTextPopinsRegular(paymentData.paymentType.replaceFirstChar { it.uppercase() } + " "+paymentData.group?.currencyPrefix + paymentData.paymentReceived,
            fontSize = 12.ssp
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Each of the two texts takes weight 1f, so the row splits evenly, with the date
            // aligned left and the transaction id aligned right in blue.
            POSTextPopinsRegular(paymentData.receivedOn, textAlign = TextAlign.Start, modifier = Modifier.weight(1f), fontSize = 8.ssp)
            POSTextPopinsRegular(paymentData.transactionId, textAlign = TextAlign.End, modifier = Modifier.weight(1f), color = blue, fontSize = 11.ssp)
        }
        // The agent value fills the placeholder in the localized "received by" string.
        POSTextPopinsRegular(stringResource(R.string.received_by_agent, paymentData.agent),
            fontSize = 10.ssp
        )
        // The refund tag appears only while the device is not activated. Tapping it passes this
        // payment's id to requestRefund, separately from the whole-row onClick.
        if(!isDeviceActivated)
        {
            com.mivatia.pos.ui.components.POSTagCard(stringResource(R.string.refund_amount),
                Modifier
                    .padding(4.sdp)
                    .fillMaxWidth()
                    .clickable {
                        requestRefund(paymentData.id)
                    },
                containerColor = MaterialTheme.colorScheme.primaryContainer, textColor = MaterialTheme.colorScheme.onPrimary)
        }


    }
}
