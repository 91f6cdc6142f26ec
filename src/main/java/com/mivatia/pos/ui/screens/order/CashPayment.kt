/*
 * Renders the cash payment screen of an order: a back card that finishes the activity, above a
 * PaymentViewLabel form. PaymentOrderScreen gets a DeviceViewModel from Hilt and hands it, with
 * its ids and callbacks, to CashPayment. When the form asks for a receipt, CashPayment starts
 * CaptureActivity with a document name. A successful result's image URI string is kept in
 * remembered state, passed back into the form, and copied into Constants.PLAN_IMAGE_PAYMENT.
 */
package com.mivatia.pos.ui.screens.order

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mivatia.pos.R
import com.mivatia.pos.ui.components.BackCardWithTitle
import com.mivatia.pos.ui.screens.capture.CaptureActivity
import com.mivatia.pos.utils.Constants
import ir.kaaveh.sdpcompose.sdp

@Composable
fun CashPayment(
    activity: Activity,
    prospectId: Int,
    orderId: String,
    viewModel: DeviceViewModel,
    onPaymentVerify: () -> Unit,
    onPlaceOrderReceipt: (Boolean) -> Unit,
    ) {
    val dropDownState by remember { mutableStateOf(false) }
    // Holds the captured receipt's URI string. It is null until a capture returns, and plain
    // remember does not keep it across activity recreation.
    val imageUrl11 = remember { mutableStateOf<String?>(null) }
    val rotateState = rememberLazyListState()
    val rotationAngle by animateFloatAsState(
        targetValue = if (dropDownState) 180f else 0f, label = ""
    )
    val context = LocalContext.current
    // The launcher has to be created during composition, so it is set up here and only launched
    // later from the onReceiptUpload callback.
    val capturePhotoActivityLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            // Only a RESULT_OK result with data is read, so a cancelled capture keeps the previous
            // URI. If the extra is missing, getStringExtra gives null and the form's image is
            // cleared.
            imageUrl11.value = result.data?.getStringExtra("ARG_IMAGE_URI")

            // A null URI skips the global write, so Constants keeps any earlier image while the
            // local state becomes null.
            imageUrl11.value?.let {
                // This is a process-wide field, so the path outlives this composition for any code
                // that reads Constants.
                Constants.PLAN_IMAGE_PAYMENT = it
            }
        }
    }

    // With fillMaxSize plus verticalScroll, the form scrolls when it is taller than the screen.
    ConstraintLayout(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Back finishes the host activity instead of popping navigation.
            BackCardWithTitle(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.sdp, top = 8.sdp),
                title = stringResource(id = R.string.cash_payment),
                onTap = { activity.finish() })
            // Every capture updates imageUrl11, and the recomposition passes the new URI here.
            // onReceiptUpload builds an explicit Intent to CaptureActivity, tagged with "Payment
            // Receipt".
            PaymentViewLabel(
                activity, prospectId, orderId, viewModel, onPaymentVerify,
                onPlaceOrderReceipt, true,"",imageUrl11.value,
                onReceiptUpload = {
                    val intentCaptureActivity = Intent(
                        activity,
                        CaptureActivity::class.java
                    )
                    intentCaptureActivity.putExtra("ARG_DOC_NAME", "Payment Receipt")
                    capturePhotoActivityLauncher.launch(intentCaptureActivity)
                },
                isInstallment = false
            )
        }
    }
}

/**
 * Payment step of PaymentActivity: the cash payment form of the order. A verified online payment
 * opens enrollment through onEnrollDevice; a created payment reports its result to
 * onEnrollConfirmed.
 */
@Composable
fun PaymentOrderScreen(
    isToolbar: Boolean,
    activity: Activity,
    leadID: Int,
    navController: NavHostController,
    orderID: String,
    onEnrollDevice: () -> Unit,
    onEnrollConfirmed: (Boolean) -> Unit
) {
    // Resolved against the destination's back stack entry, so this is the view model whose
    // loading and messages the destination shows.
    val viewModel = hiltViewModel<DeviceViewModel>()
    // onEnrollDevice becomes onPaymentVerify, and onEnrollConfirmed becomes onPlaceOrderReceipt.
    CashPayment(activity, leadID, orderID, viewModel, onEnrollDevice, onEnrollConfirmed)
}
