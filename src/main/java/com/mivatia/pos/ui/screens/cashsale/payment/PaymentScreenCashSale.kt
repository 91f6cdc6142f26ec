/*
 * Renders the payment step of a cash sale as a composable screen that collects a receipt number,
 * optional remarks and a photo of the payment proof, then hands them to the caller on submit. It
 * shows the upfront amount and the received date as read-only fields. When online payment vendors
 * are supplied, a collapsible row of vendor icons appears, and tapping one opens a payment sheet
 * for that vendor. Photo capture runs through CaptureActivity, and the returned image path flows
 * into local state, a preview image, a shared constant and finally the submit callback. Submit
 * checks the receipt first and the photo second, and only calls onPaymentClicked when both are
 * present.
 */
package com.mivatia.pos.ui.screens.cashsale.payment

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import com.mivatia.pos.BuildConfig
import com.mivatia.pos.R
import com.mivatia.pos.models.devices.PaymentVendor
import com.mivatia.pos.models.devices.PaymentVendorOTP
import com.mivatia.pos.models.order.OnlinePaymentVendor
import com.mivatia.pos.models.payment.OnlinePaymentResponse
import com.mivatia.pos.ui.components.BackCardWithTitle
import com.mivatia.pos.ui.components.POSButton
import com.mivatia.pos.ui.components.POSSemiBoldText
import com.mivatia.pos.ui.components.LeadEditableUserInput
import com.mivatia.pos.ui.components.rememberPOSEditableUserInputState
import com.mivatia.pos.ui.screens.order.OnlinePaymentModelSheet
import com.mivatia.pos.ui.screens.capture.CaptureActivity
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import com.mivatia.pos.ui.theme.POSDimens
import com.mivatia.pos.utils.Constants
import com.mivatia.pos.utils.Utils
import ir.kaaveh.sdpcompose.sdp
import java.io.File

/**
 * The two suspend payment lambdas are only passed through unchanged to OnlinePaymentModelSheet.
 * onPaymentClicked receives the receipt text, the proof file, the remarks or null, and a date
 * string. deleteOrder is not called anywhere in this body.
 */
@Composable
fun PaymentScreenCashSale(
    leadId: Int,
    saleOrderId:String,
    upfrontAmount : String,
    onlinePaymentVendors: List<OnlinePaymentVendor>,
    modifier: Modifier = Modifier,
    deleteOrder : () -> Unit,
    processVendorPaymentOTP : suspend (PaymentVendorOTP) -> OnlinePaymentResponse?,
    processVendorPayment: suspend (PaymentVendor) -> OnlinePaymentResponse?,
    onPaymentClicked: (String, File, String?, String) -> Unit,
    onBackPressed: () -> Unit
) {
    val context = LocalContext.current
    // The amount is seeded from upfrontAmount and shown read-only. Its text is never passed to
    // onPaymentClicked, so it is for display only.
    val amountInputState = rememberPOSEditableUserInputState(
        label = stringResource(id = R.string.amount),
        placeholder = "AMOUNT", initialText = upfrontAmount, enabled = true
    )
    // The receipt text becomes the first argument of onPaymentClicked, and submit refuses to
    // proceed while it is empty.
    val receiptInputState = rememberPOSEditableUserInputState(
        label = stringResource(id = R.string.receipt),
        placeholder = "RECEIPT", initialText = "", enabled = false
    )

    val uploadInputState = rememberPOSEditableUserInputState(
        label = stringResource(id = R.string.upload_payment),
        placeholder = "UPLOAD PAYMENT PROOF", initialText = "", enabled = true
    )

    val remarkInputState = rememberPOSEditableUserInputState(
        label = stringResource(id = R.string.remarks),
        placeholder = "REMARKS", initialText = "", enabled = false
    )

    // The received date is filled from Utils.showCurrentDate() when the state is created and is
    // shown read-only.
    val receivedInputState = rememberPOSEditableUserInputState(
        label = stringResource(id = R.string.received_on),
        placeholder = "RECEIVED", initialText = Utils.showCurrentDate(), enabled = true
    )
    // This flag shows or hides the vendor row. The arrow animates between 0 and 180 degrees, so it
    // points up while the row is expanded.
    var isExpandedPayment by remember { mutableStateOf(false) }
    val rotationAnglePayment by animateFloatAsState(
        targetValue = if (isExpandedPayment) 180f else 0f, label = ""
    )

    // A non-null vendor here keeps OnlinePaymentModelSheet composed, and the sheet's callbacks
    // reset it to null.
    var selectedVendor by remember { mutableStateOf<OnlinePaymentVendor?>(null) }
    // This is set only by the capture result. While it is null, the preview is hidden and submit
    // stops at the missing-proof toast.
    var photoUri by remember { mutableStateOf<String?>(null) }

    // Only a RESULT_OK result that carries an Intent is read, so a cancelled capture keeps any
    // earlier photo. An OK result without ARG_IMAGE_URI sets photoUri to null and leaves the
    // shared constant untouched.
    val captureResultLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let {
                    photoUri = it.getStringExtra("ARG_IMAGE_URI")
                    // The image path is also stored in the shared Constants.PLAN_IMAGE_PAYMENT,
                    // which makes it visible outside this composable.
                    photoUri?.let { uri -> Constants.PLAN_IMAGE_PAYMENT = uri }
                }
            }
        }

    // Vertical scrolling lets the five fields, the 200sdp preview and the button fit on short
    // screens.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
    ) {
        BackCardWithTitle(
            modifier = Modifier
                .fillMaxWidth()
                .padding(POSDimens.spacingMedium),
            title = stringResource(id = R.string.payment),
            onBackPressed = onBackPressed
        )
        Spacer(modifier = Modifier.height(10.sdp))
        Column(
            modifier = Modifier.padding(start = 15.sdp, end = 15.sdp)
        ) {
            // With an empty vendor list, neither the header nor the expandable row is composed.
            if (onlinePaymentVendors.isNotEmpty()){
                Row(
                    Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    POSSemiBoldText(text = stringResource(R.string.online_payment))
                    // The weighted spacer takes up the free width, which pushes the expand button
                    // to the right edge.
                    Spacer(modifier = Modifier.weight(1f))
                    IconButton(onClick = { isExpandedPayment = !isExpandedPayment }) {
                        Icon(
                            imageVector = Icons.Default.KeyboardArrowDown,
                            contentDescription = stringResource(R.string.expand),
                            modifier = Modifier
                                .rotate(rotationAnglePayment)
                                .align(Alignment.CenterVertically)
                        )
                    }
                }

                if (isExpandedPayment) {
                    // The list state is remembered inside the expanded branch, so collapsing
                    // discards it and reopening starts scrolled to the first vendor.
                    val listState = rememberLazyListState()
                    LazyRow(
                        modifier = Modifier.fillMaxWidth(),
                        state = listState,
                        contentPadding = PaddingValues(top = 8.sdp, bottom = 8.sdp),
                        horizontalArrangement = Arrangement.spacedBy(8.sdp)
                    ) {
                        // Tapping an icon only sets selectedVendor, and the sheet further down
                        // reacts to that change.
                        items(onlinePaymentVendors) {
                            Row(
                                modifier = Modifier
                                    .clickable {
                                        selectedVendor = it
                                    }
                                    .padding(5.sdp),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                // The icon URL is built by appending the vendor's icon path to
                                // BuildConfig.BASE_DOMAIN. The placeholder drawable shows until
                                // the image loads.
                                AsyncImage(
                                    model = BuildConfig.BASE_DOMAIN + it?.icon,
                                    contentDescription = null,
                                    modifier = Modifier.size(60.sdp),
                                    placeholder = painterResource(id = R.drawable.ic_doc_placeholder),
                                    contentScale = ContentScale.Fit
                                )
                            }
                        }
                    }
                }
            }

            // The sheet stays open while selectedVendor is non-null. Dismiss, success and failure
            // each set it back to null, which closes the sheet. Tapping another vendor replaces
            // the open one.
            selectedVendor?.let { vendor ->
                OnlinePaymentModelSheet(
                    onlinePaymentVendor = vendor,
                    orderId = saleOrderId.toString(),
                    prospectId = leadId,
                    onDismissRequest = { selectedVendor = null },
                    processVendorPaymentOTP = processVendorPaymentOTP,
                    processVendorPayment = processVendorPayment,
                    onPaymentSuccess = { selectedVendor = null },
                    onFailure = {selectedVendor = null}
                )
            }
            Spacer(modifier = Modifier.height(10.sdp))

            // The amount is read-only because it comes from upfrontAmount.
            LeadEditableUserInput(
                modifier = Modifier
                    .fillMaxWidth(),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                editableUserInputState = amountInputState,
                isReadOnly = true
            )
            Spacer(modifier = Modifier.height(10.sdp))
            // The receipt is editable, and an error set on submit is shown on this field.
            LeadEditableUserInput(
                modifier = Modifier
                    .fillMaxWidth(),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                editableUserInputState = receiptInputState,
                isReadOnly = false
            )
            Spacer(modifier = Modifier.height(10.sdp))
            // The remarks are optional: blank text is sent as null on submit.
            LeadEditableUserInput(
                modifier = Modifier.fillMaxWidth(),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                editableUserInputState = remarkInputState,
                isReadOnly = false
            )
            Spacer(modifier = Modifier.height(10.sdp))
            // The received date is read-only. Submit takes its own date rather than this field's
            // text.
            LeadEditableUserInput(
                modifier = Modifier.fillMaxWidth(),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                editableUserInputState = receivedInputState,
                isReadOnly = true
            )
            Spacer(modifier = Modifier.height(10.sdp))
            // The upload field itself is read-only, and only the trailing icon starts a capture.
            LeadEditableUserInput(
                modifier = Modifier
                    .fillMaxWidth(),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                editableUserInputState = uploadInputState,
                isReadOnly = true,
                trailingIcon = {
                    Icon(painter = painterResource(id = R.drawable.upload_svg), contentDescription = null,
                        modifier = Modifier.clickable {
                            // ARG_DOC_NAME passes the capture screen the payment-receipt label.
                            // The result comes back as ARG_IMAGE_URI in captureResultLauncher.
                            val intent = Intent(context, CaptureActivity::class.java).apply {
                                putExtra(
                                    "ARG_DOC_NAME",
                                    context.getString(R.string.payment_receipt)
                                )
                            }
                            captureResultLauncher.launch(intent)
                        })
                }
            )

            // The preview appears once a photo path exists. Crop fills the full width at 200sdp
            // height, trimming the edges of the image.
            photoUri?.let {
                Spacer(modifier = Modifier.height(10.sdp))
                Image(
                    painter = rememberAsyncImagePainter(it),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(200.sdp),
                    contentScale = ContentScale.Crop
                )
            }
            Spacer(modifier = Modifier.height(10.sdp))
            POSButton(
                text = stringResource(id = R.string.submit),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = POSDimens.spacingLarge),
                onClick = {
                    val photo = photoUri?.let { File(it) }
                    if (receiptInputState.isEmpty()) {
                        // The error is shown inline on the receipt field rather than as a toast.
                        val errorMessage = context.getString(R.string.please_enter_valid_receipt_num)
                        receiptInputState.showError(errorMessage)
                    }else if (photo == null) {
                        // Passing an empty string clears the receipt error left from an earlier
                        // tap, because the receipt is now valid.
                        receiptInputState.showError("")
                        Utils.showToast(context,
                            context.getString(R.string.payment_proof_is_required))
                    } else {
                        receiptInputState.showError("")
                        // Whitespace-only remarks such as "  " become null, while "cash" is passed
                        // as is.
                        val remarks = remarkInputState.text.takeIf { it.isNotBlank() }
                        // The date is read at the moment of the tap with Utils.getCurrentDate(),
                        // not copied from the received field.
                        val date = Utils.getCurrentDate()
                        // The arguments follow the lambda's (String, File, String?, String) order.
                        // The photo is never null on this branch.
                        onPaymentClicked(receiptInputState.text, photo, remarks, date)
                    }

                },
                isSecondary = true
            )
        }
    }
}
@Preview(showBackground = true)
@Composable
private fun PreviewPaymentUi() {
    CreditHivePOSV3Theme {
    }
}
