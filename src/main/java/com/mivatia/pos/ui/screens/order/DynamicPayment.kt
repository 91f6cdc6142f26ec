/*
 * Shows a bottom sheet where a customer pays through an online payment vendor, first by filling
 * one of the vendor's forms and then, if that form asks for it, by entering a four-character OTP.
 * A form submission builds a PaymentVendor and passes it to processVendorPayment. If the form
 * requires OTP, that PaymentVendor is stored and the sheet redraws as an OTP screen, whose Verify
 * button sends a PaymentVendorOTP through processVendorPaymentOTP. The shared isProcessing flag
 * allows one request at a time across both screens. Two further dialog composables each wrap a
 * full-width rounded card, and a preview applies the app theme.
 */
package com.mivatia.pos.ui.screens.order

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.mivatia.pos.R
import com.mivatia.pos.models.devices.PaymentVendor
import com.mivatia.pos.models.devices.PaymentVendorOTP
import com.mivatia.pos.models.order.OnlinePaymentVendor
import com.mivatia.pos.models.payment.OnlinePaymentResponse
import com.mivatia.pos.ui.components.LatoBold
import com.mivatia.pos.ui.components.LeadEditableUserInput
import com.mivatia.pos.ui.components.OtpInputField
import com.mivatia.pos.ui.components.POSBottomSheet
import com.mivatia.pos.ui.components.POSButton
import com.mivatia.pos.ui.components.POSSemiBoldText
import com.mivatia.pos.ui.components.POSTagCard
import com.mivatia.pos.ui.components.POSTextPopinsRegular
import com.mivatia.pos.ui.components.rememberPOSEditableUserInputState
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import com.mivatia.pos.ui.theme.POSDimens
import com.mivatia.pos.utils.Utils
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp
import kotlinx.coroutines.launch

/**
 * Results reach the caller only through callbacks: onPaymentSuccess when a request returns a
 * non-null response, onFailure when it returns null, and onDismissRequest(false) when the sheet is
 * dismissed.
 */
@Composable
fun OnlinePaymentModelSheet(
    onlinePaymentVendor: OnlinePaymentVendor,
    orderId: String,
    prospectId: Int,
    processVendorPaymentOTP: suspend (PaymentVendorOTP) -> OnlinePaymentResponse?,
    processVendorPayment: suspend (PaymentVendor) -> OnlinePaymentResponse?,
    onPaymentSuccess: () -> Unit,
    onFailure: () -> Unit,
    onDismissRequest: (status: Boolean) -> Unit
) {

    // Used for toasts and for resolving formatted strings inside click handlers, where
    // stringResource cannot be called.
    val context = LocalContext.current
    // Requests run in a scope tied to this composition, so they are cancelled if the sheet leaves
    // composition; invokeOnCompletion still runs then and clears isProcessing.
    val coroutineScope = rememberCoroutineScope()

    // Holds the submitted vendor payment while its OTP still has to be verified
    var requiredOtpVerification: PaymentVendor? by remember { mutableStateOf(null) }

    // True while a payment or OTP request is in flight
    var isProcessing by remember { mutableStateOf(false) }

    // Dismissing the sheet always reports false to the caller, whatever state the payment is in.
    POSBottomSheet(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.8f),
        onDismissRequest = { onDismissRequest.invoke(false) },
    ) {
        // These are remembered inside the sheet content, separately from the state above, and hold
        // the OTP typed so far along with the validity flag reported by the field.
        var otpValue by remember { mutableStateOf("") }
        var isOtpValid by remember { mutableStateOf(false) }

        Column(
            modifier = Modifier.padding(POSDimens.spacingMedium)
        ) {
            // Chooses which screen to show: a non-null value means a form that needs OTP was
            // accepted by processVendorPayment. The shown code sets it but never clears it, so
            // once it is set the forms stay hidden.
            if (requiredOtpVerification != null) {
                POSTextPopinsRegular(
                    text = stringResource(R.string.please_enter_otp_to_continue_payment_process)
                )

                Spacer(modifier = Modifier.height(20.sdp))

                // The callback stores the text in upper case, so an entry of "ab12" is kept and
                // later sent as "AB12".
                OtpInputField(
                    modifier = Modifier.fillMaxWidth(),
                    otpText = otpValue,
                    expectedLength = 4
                ) { value, isValid ->
                    otpValue = value.uppercase()
                    isOtpValid = isValid
                }

                Spacer(modifier = Modifier.height(20.sdp))

                POSButton(
                    text = "Verify",
                    modifier = Modifier.align(Alignment.End),
                    fontSize = 12.ssp
                ) {
                    // Only the length is checked here; for example "12" shows the toast, while any
                    // four characters go on to the request.
                    if (otpValue.length == 4) {
                        // A second tap while a request is still running is ignored, which prevents
                        // a duplicate OTP submission.
                        if (isProcessing) return@POSButton
                        isProcessing = true
                        coroutineScope.launch {
                            // Copies package, form id, required field and input value from the
                            // stored PaymentVendor, so the OTP is sent with the same data that
                            // started the payment. The non-null assertions rely on this branch
                            // rendering only while that value is set.
                            processVendorPaymentOTP(
                                PaymentVendorOTP(
                                    orderId = orderId,
                                    prospectId = prospectId,
                                    packageId = requiredOtpVerification!!.packageId,
                                    id = requiredOtpVerification!!.id,
                                    reqField = requiredOtpVerification!!.reqField,
                                    inputVal = requiredOtpVerification!!.inputVal,
                                    crnOtp = otpValue
                                )
                            )?.let {
                                // Any non-null response counts as success; its contents are not
                                // inspected here.
                                onPaymentSuccess.invoke()
                            } ?: kotlin.run {
                                onFailure.invoke()
                            }
                        }.invokeOnCompletion { isProcessing = false }
                    } else {
                        // Shown for any entry that is not exactly four characters, including an
                        // empty one.
                        Utils.showToast(
                            context,
                            context.getString(R.string.please_input_otp_to_proceed_further),
                            Toast.LENGTH_SHORT
                        )
                    }

                }


            } else {
                POSSemiBoldText(
                    text = onlinePaymentVendor.vendorName,
                    fontSize = 16.ssp,
                )

                // A null form list shows only the vendor name. Each form gets its own input state,
                // keyed by the form id.
                onlinePaymentVendor.vendorForms?.forEachIndexed { index, form ->
                    val formField = rememberPOSEditableUserInputState(
                        hint = form.label ?: "",
                        key = form.id.toString(),
                        errorMessage = "",
                        isReadOnly = false,
                    )

                    Column(
                        modifier = Modifier.fillMaxWidth()
                    ) {

                        // An "or" divider goes above every form except the first; for three forms,
                        // two dividers are drawn.
                        if (index > 0) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.Top
                            ) {

                                // A short horizontal rule, centred vertically in the row, on each
                                // side of the "or" label.
                                Spacer(
                                    modifier = Modifier
                                        .width(36.sdp)
                                        .height(1.sdp)
                                        .background(color = MaterialTheme.colorScheme.onSurfaceVariant)
                                        .align(Alignment.CenterVertically)
                                )

                                LatoBold(
                                    modifier = Modifier.padding(
                                        start = POSDimens.spacingSmall,
                                        end = POSDimens.spacingSmall
                                    ),
                                    text = stringResource(id = R.string.or),
                                    textAlign = TextAlign.Unspecified
                                )

                                Spacer(
                                    modifier = Modifier
                                        .width(36.sdp)
                                        .height(1.sdp)
                                        .background(color = MaterialTheme.colorScheme.onSurfaceVariant)
                                        .align(Alignment.CenterVertically)
                                )

                            }
                        }

                        // Text typed here lands in formField.text, which the submit tag reads when
                        // it is clicked.
                        LeadEditableUserInput(
                            modifier = Modifier.padding(top = 10.sdp, bottom = 10.sdp),
                            inputState = formField,
                            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                            singleLine = true
                        )

                        // The label comes from the form's submitBtnMeta, with the generic submit
                        // string used when that is null.
                        POSTagCard(
                            text = form.submitBtnMeta ?: stringResource(R.string.submit),
                            modifier = Modifier
                                .clickable {
                                    // Empty input shows a toast that names the form's label and
                                    // sends no request.
                                    if (formField.text.length > 0) {
                                        // Shares its guard with the Verify button, so only one
                                        // payment request runs at a time.
                                        if (isProcessing) return@clickable
                                        isProcessing = true
                                        coroutineScope.launch {
                                            // A null vendorSlug or reqField becomes an empty
                                            // string, so the request is always built with non-null
                                            // strings.
                                            val paymentVendorForm = PaymentVendor(
                                                orderId = orderId,
                                                prospectId = prospectId,
                                                packageId = onlinePaymentVendor.vendorSlug ?: "",
                                                id = form.id,
                                                reqField = form.reqField ?: "",
                                                inputVal = formField.text
                                            )

                                            // On a non-null response, reqOtpVerify decides what
                                            // comes next. A true value stores this request and
                                            // switches the sheet to the OTP screen. A false or
                                            // null value finishes at once with onPaymentSuccess.
                                            processVendorPayment(paymentVendorForm)?.let {
                                                if (form.reqOtpVerify == true) {
                                                    requiredOtpVerification = paymentVendorForm
                                                } else {
                                                    onPaymentSuccess.invoke()
                                                }
                                            } ?: kotlin.run {
                                                // A null response calls onFailure and leaves the
                                                // sheet on the form screen, so the user can try
                                                // again.
                                                onFailure.invoke()
                                            }
                                        }.invokeOnCompletion { isProcessing = false }
                                    } else {
                                        Utils.showToast(
                                            context,
                                            context.getString(
                                                R.string.please_input_proper_value_of,
                                                form.label
                                            ),
                                            Toast.LENGTH_SHORT
                                        )
                                    }
                                }
                                .align(Alignment.End),
                            backgroundColor = MaterialTheme.colorScheme.primaryContainer,
                            fontSize = 10.ssp,
                            textColor = MaterialTheme.colorScheme.onPrimary
                        )
                    }
                }
            }
        }
    }
}

/**
 * Opens a dialog holding a full-width card with 24 dp corners. Turning off usePlatformDefaultWidth
 * lets the card stretch past the platform's default dialog width.
 */
@Composable
fun ShowPaymentData(
    context: Context,
    vendorName: String,
    vendorForms: List<OnlinePaymentVendor.VendorForm>,
    onDismissRequest: () -> Unit,
    onSubmitButtonClicked: (formId: Int, formData: String) -> Unit
) {

    // Tapping outside the dialog or pressing back calls onDismissRequest.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(24.dp)
        ) {
        }

    }


}

/**
 * Opens a dialog that holds a full-width card with 24 dp corners, sized in the same way as
 * ShowPaymentData.
 */
@Composable
fun ShowOTPView(
    context: Context,
    modifier: Modifier,
    onDismissRequest: () -> Unit,
    onOTPSubmit: (String) -> Unit
) {

    // The dialog closes only through onDismissRequest, which the caller supplies.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {

        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(24.dp)
        ) {
        }

    }
}

/**
 * Preview for the design tool that applies the app theme.
 */
@Preview
@Composable
private fun PreviewOnlinePaymentModelSheet() {
    CreditHivePOSV3Theme {
    }

}
