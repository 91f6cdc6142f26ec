/*
 * Renders an order's details screen as one composable: a back header, a lead summary card, one
 * status-driven action card, an optional delete confirmation dialog, and a tab row that switches
 * between summary, payment and logs content. Every input comes through the constructor. invoke()
 * reads the caller's Compose state holders, such as showDeleteOrderDialog, selectedTabIndex,
 * paymentHistory, photoUri, controllers and viewModel.simDetails, so a change to any of them
 * recomposes the section that reads it. Most click handling goes to small callback objects built
 * from the order, the view model and the activity. The caller owns the mutable state; this class
 * reads it and passes it to callbacks that may write it.
 */
package com.mivatia.pos.ui.screens.dashboard.orders

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.mivatia.pos.R
import com.mivatia.pos.models.order.LocalControllerData
import com.mivatia.pos.models.order.LocalOrderModel
import com.mivatia.pos.models.order.LocalPaymentHistoryModel
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.ui.components.BackCardWithTitle
import com.mivatia.pos.ui.components.LeadShortDetailsCard
import com.mivatia.pos.ui.components.POSTagCard
import com.mivatia.pos.ui.components.POSTextPopinsRegular
import com.mivatia.pos.ui.dialog.CustomAlertDialog
import com.mivatia.pos.ui.dialog.CustomAlertDialogWithPositiveButton
import com.mivatia.pos.ui.screens.order.DeviceViewModel
import com.mivatia.pos.ui.screens.order.PaymentViewLabel
import com.mivatia.pos.ui.theme.POSDimens
import ir.kaaveh.sdpcompose.sdp
import kotlin.collections.emptyList

/**
 * Holds everything the screen needs as private constructor values, so rendering needs no
 * arguments. The State and MutableState parameters are only dereferenced inside invoke(), which
 * keeps their reads inside composition so Compose can track them and recompose.
 */
class OrderDetailsCardConstraintLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val orderModel: LocalOrderModel,
    private val sharedPrefHelper: SharedPrefHelper,
    private val modifier: Modifier,
    private val activity: Activity,
    private val viewModel: DeviceViewModel,
    private val showDeleteOrderDialog: MutableState<Boolean>,
    private val onDeleteSuccess: () -> Unit,
    private val selectedTabIndex: MutableIntState,
    private val tabs: List<String>,
    private val paymentHistory: State<List<LocalPaymentHistoryModel>>,
    private val deviceStatus: String,
    private val photoUri: MutableState<String?>,
    private val captureResultLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val controllers: State<List<LocalControllerData>>,
) {
    @Composable
    operator fun invoke() {
Column(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.secondaryContainer),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BackCardWithTitle(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.sdp, top = 8.sdp),
            title = stringResource(R.string.order_details),
            onBackClick = OnBackPressed(activity)
        )

        LeadShortDetailsCard(
            orderModel.prospectId,
            modifier = Modifier.padding(POSDimens.spacingMedium),
            colors = CardDefaults.cardColors(
                contentColor = Color.White
            ),
            onClick = OpenDashboardFromOrder(activity, orderModel)
        )

        // At most one action card appears, and the branches are checked in order. The order flags
        // are nullable Booleans and are compared with == true or == false, so null matches
        // neither. For example, allControllerActivated = null shows no card, and so does
        // allControllerActivated = false with deviceActivated = true.
        when {
            orderModel.allControllerActivated == false && orderModel.deviceActivated == false -> {
                POSTagCard(
                    title = stringResource(R.string.enroll_device),
                    modifier = Modifier
                        .padding(4.sdp)
                        .fillMaxWidth()
                        .clickable(onClick = EnrollDeviceClick(orderModel, viewModel, activity)),
                    color = MaterialTheme.colorScheme.primaryContainer,
                    textColor = MaterialTheme.colorScheme.onPrimary
                )
            }

            // Needs skipAgreementUpload to be exactly false. With userSignedFileUploaded = false
            // and skipAgreementUpload = true, this branch fails, and the next one fails too
            // because it needs userSignedFileUploaded == true, so no action card is shown.
            orderModel.allControllerActivated == true &&
                    orderModel.userSignedFileUploaded == false &&
                    orderModel.skipAgreementUpload == false -> {
                POSTagCard(
                    title = stringResource(R.string.sign_agreement),
                    modifier = Modifier
                        .padding(4.sdp)
                        .fillMaxWidth()
                        .clickable(onClick = OpenAgreement(activity, orderModel)),
                    color = MaterialTheme.colorScheme.primaryContainer,
                    textColor = MaterialTheme.colorScheme.onPrimary
                )
            }

            // Reached only after the agreement is uploaded while deviceActivated is exactly false.
            // A null deviceActivated falls through every branch and shows nothing.
            orderModel.allControllerActivated == true &&
                    orderModel.userSignedFileUploaded == true &&
                    orderModel.deviceActivated == false -> {
                // Read straight from SharedPrefHelper each time this branch composes, not held in
                // Compose state. A later change to the stored agent shows only after something
                // else triggers recomposition.
                val agent = sharedPrefHelper.agentData

                // A missing agent, or pendingActivation false or null, falls through to the
                // activate button. Only an agent requiring manual activation whose activation
                // request is pending gets the approval message.
                if (agent?.requireManualActivation == true && orderModel.pendingActivation == true) {
                    Row(
                        modifier = modifier
                            .fillMaxWidth()
                            .padding(4.sdp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        POSTextPopinsRegular(
                            text = stringResource(R.string.approval_pending_message),
                            textAlign = TextAlign.Center
                        )
                    }
                } else {
                    // The fallback activate card also covers agents that need manual activation
                    // when the order's pendingActivation is false or null.
                    POSTagCard(
                        title = stringResource(R.string.activate_now),
                        modifier = Modifier
                            .padding(4.sdp)
                            .fillMaxWidth()
                            .clickable(onClick = ActivateDeviceClick(orderModel, viewModel)),
                        color = MaterialTheme.colorScheme.primaryContainer,
                        textColor = MaterialTheme.colorScheme.onPrimary
                    )
                }
            }
        }


        // The dialog stays composed while the flag is true. The dismiss handler is kept with
        // remember so the same callback object survives recompositions. The confirm handler is not
        // remembered, so it is rebuilt on each recomposition from the current orderModel and
        // onDeleteSuccess.
        if (showDeleteOrderDialog.value) {
            CustomAlertDialog(
                title = stringResource(R.string.delete_order),
                message = stringResource(R.string.delete_order_message),
                positiveButtonLabel = stringResource(R.string.delete),
                negativeButtonLabel = stringResource(R.string.cancel),
                onDismiss = remember { HideDeleteDialog(showDeleteOrderDialog) },
                onConfirm = DeleteOrderClick(orderModel, viewModel, onDeleteSuccess)
            )
        }


        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
        // Both the indicator and the tab list read selectedTabIndex, so one write to it moves the
        // indicator and switches the content below. The number of tabs comes from the tabs list.
        TabRow(
            selectedTabIndex = selectedTabIndex.intValue,
            containerColor = MaterialTheme.colorScheme.secondaryContainer,
            indicator = { TabRowIndicator(selectedTabIndex)(it) },
            tabs = { TabsContent(tabs, selectedTabIndex)() }
        )


        // Only indices 0, 1 and 2 have content. Any other value shows the tab row with nothing
        // beneath it.
        when (selectedTabIndex.intValue) {
            0 -> { // Details Tab
                SummaryTab(
                    orderModel = orderModel,
                    onDeleteClick = remember { ShowDeleteDialog(showDeleteOrderDialog) }
                )
            }

            1 -> { // Payment Tab
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.onPrimary),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Scoped to the payment tab branch, so it returns to false whenever the user
                    // leaves this tab and the branch leaves composition.
                    val showPaymentSuccessDialog = remember { mutableStateOf(false) }

                    // The history list is shown only when it has entries. The first argument
                    // passes deviceActivated as a strict Boolean, so null becomes false.
                    if (paymentHistory.value.isNotEmpty()) {
                        Spacer(Modifier.size(POSDimens.spacingSmall))
                        PaymentHistoryUI(
                            orderModel.deviceActivated == true,
                            paymentHistory.value,
                            Modifier.padding(POSDimens.spacingSmall),
                            requestRefund = RefundClick(viewModel, orderModel)
                        )
                    }

                    when {
                        // The precedence is: repayment finished, then upfront unpaid, then device
                        // not activated, then the payment form. For example, repaymentCompleted =
                        // true shows the release message even if upfrontAmountPaid is null.
                        orderModel.repaymentCompleted == true -> {
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(MaterialTheme.colorScheme.onPrimary),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                customMessageAlert(
                                    stringResource(R.string.all_amount_paid),
                                    stringResource(R.string.release),
                                    Modifier
                                        .fillMaxWidth()
                                        .wrapContentHeight(),
                                    true,
                                    OnReleaseDeviceClick(orderModel, viewModel, activity)
                                )
                            }
                        }

                        // The != true test treats a null upfrontAmountPaid as unpaid, so an order
                        // with no recorded upfront state is asked to pay it.
                        orderModel.upfrontAmountPaid != true -> {
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(MaterialTheme.colorScheme.onPrimary),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Spacer(Modifier.height(POSDimens.spacingLarge))
                                customMessageAlert(
                                    stringResource(R.string.upfront_not_paid),
                                    stringResource(R.string.pay_upfront),
                                    Modifier
                                        .fillMaxWidth()
                                        .wrapContentHeight(),
                                    true,
                                    OnPayUpfrontClick(orderModel, activity)
                                )
                            }
                        }

                        // Shows the activate label with false as the fourth argument and
                        // PaymentHistoryNoOpLambda as its action. This is unlike the branches
                        // above, which pass true and a real handler built from the order.
                        orderModel.deviceActivated != true -> {
                            Box(
                                modifier = Modifier,
                                contentAlignment = Alignment.Center
                            ) {
                                Column(
                                    modifier = Modifier.padding(15.sdp),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    customMessageAlert(
                                        stringResource(R.string.device_not_activated),
                                        stringResource(R.string.activate_now),
                                        Modifier
                                            .fillMaxWidth()
                                            .wrapContentHeight(),
                                        false,
                                        PaymentHistoryNoOpLambda
                                    )
                                }
                            }
                        }

                        else -> {
                            // return@Column leaves the content lambda of the payment Column. A
                            // missing prospect id or order id therefore skips the payment form and
                            // the success dialog, while any history already emitted above stays on
                            // screen.
                            val leadId = orderModel.prospectId?.id ?: return@Column
                            val orderId = orderModel.orderId ?: return@Column
                            // upFrontPaymentBool is false and isInstallment is true, so this form
                            // records an installment, not the upfront amount. The receipt photo
                            // comes from photoUri, and CapturePhotoClick gets the caller's
                            // launcher, so a capture result updates photoUri outside this class.
                            PaymentViewLabel(
                                context = activity,
                                prospectId = leadId,
                                orderId = orderId,
                                viewModel = viewModel,
                                onPaymentVerify = PaymentHistoryNoOpLambda,
                                onPlaceOrderReceipt = remember { PaymentStateSetter(showPaymentSuccessDialog) },
                                upFrontPaymentBool = false,
                                deviceStatus = deviceStatus,
                                photoUri = photoUri.value,
                                onReceiptUpload = CapturePhotoClick(
                                    captureResultLauncher,
                                    activity
                                ),
                                doneButtonText = stringResource(R.string.add_payment),
                                isInstallment = true
                            )

                            // Both dialog callbacks receive showPaymentSuccessDialog. The confirm
                            // handler also receives selectedTabIndex, so confirming can change
                            // which tab is shown as well as closing the dialog.
                            if (showPaymentSuccessDialog.value) {
                                CustomAlertDialogWithPositiveButton(
                                    heading = stringResource(R.string.payment_successfull),
                                    description = stringResource(R.string.payment_success_description),
                                    positiveButtonLabel = stringResource(R.string.okay),
                                    onReleased = remember {
                                        HideDeleteDialog(
                                            showPaymentSuccessDialog
                                        )
                                    },
                                    onReleaseClick = remember {
                                        PaymentSuccessConfirm(
                                            showPaymentSuccessDialog,
                                            selectedTabIndex
                                        )
                                    }
                                )
                            }
                        }
                    }
                }
            }

            2 -> { // Logs Tab
                // collectAsState subscribes to the view model's simDetails only while the logs tab
                // is composed and stops when the tab changes. A null value is passed on as an
                // empty list.
                val simDetails by viewModel.simDetails.collectAsState() // Collect the simDetails from the ViewModel

                // Each LogsPage callback is built from this order and view model, and the refresh
                // handler also gets the activity. controllers.value is read here, so a new
                // controller list recomposes the logs page.
                LogsPage(
                    order = orderModel,
                    simCards = simDetails ?: emptyList(),
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.onPrimary),
                    refresh = OnLogsBack(orderModel, viewModel, activity),
                    onApplyChanges = OnLogsSecondAction(orderModel, viewModel),
                    controllers = controllers.value,
                    onAddClicked = LogsPageSelection,
                    performAction = LogsPageAction(orderModel, viewModel)
                )
            }
        }
        }
    }
    }
}
