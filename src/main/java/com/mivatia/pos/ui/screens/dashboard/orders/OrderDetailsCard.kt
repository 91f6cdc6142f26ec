/*
 * Builds an order's details screen and the pieces it shows: payment history, the installment
 * schedule, a message card and navigation to the payment screen. OrderDetailsCard fetches payment
 * history once when it enters composition and again on each swipe-to-refresh. It holds the tab
 * index, delete-dialog flag and image-launcher result, hands them to the constraint content, and
 * adds device control buttons on the third tab. PaymentHistoryUI expands to a pager of payments
 * and opens a receipt image dialog when an item sets the receipt path. The installment composables
 * list the EMI schedule sorted by srOrder above a total repayment row.
 */
package com.mivatia.pos.ui.screens.dashboard.orders

import com.mivatia.pos.BuildConfig
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LeadingIconTab
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewModelScope
import com.mivatia.pos.R
import com.mivatia.pos.models.order.InstallmentPaid
import com.mivatia.pos.models.order.LocalOrderModel
import com.mivatia.pos.models.order.LocalPaymentHistoryModel
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.ui.components.POSCard
import com.mivatia.pos.ui.components.POSSemiBoldText
import com.mivatia.pos.ui.components.POSTextPopinsRegular
import com.mivatia.pos.ui.components.PosPagerContent
import com.mivatia.pos.ui.dialog.ShowImageDialog
import com.mivatia.pos.ui.screens.order.DeviceViewModel
import com.mivatia.pos.ui.screens.order.PaymentActivity
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import com.mivatia.pos.ui.theme.POSDimens
import com.mivatia.pos.ui.theme.black
import com.mivatia.pos.ui.theme.secondary
import com.mivatia.pos.ui.theme.white
import com.mivatia.pos.utils.Constants
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp
import kotlin.text.isNullOrBlank
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Sets up state and the image launcher for the order screen, then lays out the content in a
 * ConstraintLayout inside a SwipeRefresh. Both the initial load and each refresh call
 * viewModel.paymentHistory, with the last argument false for the initial load and true for a
 * refresh.
 */
@Composable
fun OrderDetailsCard(
    context: Activity,
    viewModel: DeviceViewModel,
    orderModel: LocalOrderModel,
    deviceStatus: String,
    sharedPrefHelper: SharedPrefHelper,
    modifier: Modifier = Modifier.fillMaxSize(),
    onSwipeRefresh: (Int) -> Unit,
    onDeleteSuccess: () -> Unit
) {
    // The key is the constant true, so this runs once each time the card enters composition, not
    // on every recomposition. It is skipped unless both orderId and prospectId.id are non-null.
    LaunchedEffect(true) {
        orderModel.orderId?.let { orderId ->
            orderModel.prospectId?.id?.let { prospectId ->
                viewModel.paymentHistory(prospectId, orderId, orderModel.id, false)
            }
        }
    }

    // Collected as State and passed on unchanged to the constraint content.
    val onBoardingState = viewModel.controllers.collectAsState()

    // Starts as null and is set only by the launcher result below.
    val photoUri = remember { mutableStateOf<String?>(null) }
    // A result is used only when it is RESULT_OK and carries an Intent; cancelled or empty results
    // leave photoUri and the global constant untouched.
    val launcher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                photoUri.value = result.data?.getStringExtra("ARG_IMAGE_URI")

                // Only a non-null extra is copied into the global Constants.PLAN_IMAGE_PAYMENT, so
                // a result without "ARG_IMAGE_URI" clears photoUri but keeps the previous global
                // value.
                photoUri.value?.let {
                    Constants.PLAN_IMAGE_PAYMENT = it
                }
            }
        }
    // Starts at 0 (Summary) and is read both by the content and by the device-button condition
    // below.
    val selectedTabIndex = remember {
        mutableIntStateOf(0)
    }
    val isDeleteDialogShown = remember {
        mutableStateOf(false)
    }

    // Index order matters: the tab content and the device-button condition treat 2 as "Device".
    val tabs = listOf("Summary", "Payments", "Device")

    // Holds whatever list the most recent paymentHistory call published, whether from the initial
    // load or a refresh.
    val paymentsHistoryData = viewModel.paymentList.collectAsState()
    val swipeRefreshState = rememberSwipeRefreshState(isRefreshing = false)
    // Refresh requires prospectId.id and orderId to be non-null; otherwise it is skipped.
    SwipeRefresh(
        state = swipeRefreshState,
        onRefresh = {
            val prospectId = orderModel.prospectId?.id
            val orderId = orderModel.orderId
            if (prospectId != null && orderId != null) {
                // The parent callback runs first, then the history is fetched again with the
                // refresh flag set to true.
                onSwipeRefresh(prospectId)
                viewModel.paymentHistory(prospectId, orderId, orderModel.id, true)
            }
            viewModel.viewModelScope.launch {
                delay(1000L)
                swipeRefreshState.isRefreshing = false
            }
        },modifier = modifier ) {
        ConstraintLayout (modifier = Modifier
            .fillMaxSize()
            .background(white)) {
            // tabsView is shared so the device buttons can be constrained against the same
            // reference the content uses.
            val (tabsView, deviceButton) = createRefs()
            // Header, actions, tabs and the selected tab's content, scrolling under tabsView.
            OrderDetailsCardConstraintContent(
                this,
                tabsView,
                orderModel,
                sharedPrefHelper,
                modifier,
                context,
                viewModel,
                isDeleteDialogShown,
                onDeleteSuccess,
                selectedTabIndex,
                tabs,
                paymentsHistoryData,
                deviceStatus,
                photoUri,
                launcher,
                onBoardingState
            ).Content()
            // device control buttons are only shown on the device tab of an activated device
            if (orderModel.deviceActivated == true && selectedTabIndex.intValue == 2) {
                // Positioned with ConstrainBelowTopView against tabsView.
                Column (
                    modifier =Modifier.constrainAs(deviceButton, ConstrainBelowTopView(tabsView)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start)
                {
                    // ordersDetail is collected only while this branch is composed, so collection
                    // stops when the tab changes or the device is not activated.
                    DeviceControlButtons(
                        orderModel.prospectId?.id!!,
                        orderModel.orderId!!,
                        viewModel.ordersDetail.collectAsState().value,
                        viewModel
                    )
                }
            }
        }
    }
}

@Composable
private fun PreviewPaymentHistoryUi() {
    CreditHivePOSV3Theme {
    }
}






/**
 * Collapsible payment history card: tapping anywhere on the card toggles the list. Items can open
 * a receipt dialog through the shared receipt state. requestRefund is passed down to every item
 * unchanged.
 */
@Composable
internal fun PaymentHistoryUI(
    isDeviceActivated: Boolean,
    paymentHistory: List<LocalPaymentHistoryModel>,
    modifier: Modifier = Modifier,
    requestRefund: (Long) -> Unit
){
    // Starts collapsed, so the pager is not composed until the first tap.
    var isExpandedPaymentHistory by remember { mutableStateOf(false) }
    // The State object itself is handed to each item so an item can set a receipt path. The
    // delegate below reads it and clears it in this composable.
    val showPaymentReceiptState = remember {
        mutableStateOf<String?>(null)
    }
    var showPaymentReceipt by showPaymentReceiptState


    // Animates the arrow between 0 and 180 degrees as the card expands and collapses.
    val rotationAngleUser by animateFloatAsState(
        targetValue = if (isExpandedPaymentHistory) 180f else 0f,
        label = ""
    )

    Card(
        modifier = modifier
            .clip(CardDefaults.shape)
            .clickable {
                isExpandedPaymentHistory = !isExpandedPaymentHistory
            },
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.secondaryContainer
        ),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(5.sdp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            POSSemiBoldText(
                text = stringResource(R.string.payment_history),
                modifier = Modifier
                    .weight(0.9f)
                    .padding(POSDimens.spacingSmall),
            )
            IconButton(onClick = { }) {
                // Arrow rotates with the expand animation
                Icon(
                    imageVector = Icons.Default.KeyboardArrowDown,
                    contentDescription = null,
                    modifier = Modifier.rotate(rotationAngleUser)
                )
            }
        }

        if (isExpandedPaymentHistory){

            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ){

                // Each page gets its index and item. The item content is built from
                // PaymentHistoryItemLambda with the activation flag, the refund callback and the
                // receipt state.
                PosPagerContent(paymentHistory,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 5.sdp)) { index, item ->
                    PaymentHistoryItemLambda(
                        isDeviceActivated = isDeviceActivated,
                        requestRefund = requestRefund,
                        showPaymentReceipt = showPaymentReceiptState
                    ).Content(index, item)
                }

            }

        }

        // Null or blank paths show no dialog. The dialog sits outside the expanded block, so it
        // stays open even if the card is collapsed.
        if (!showPaymentReceipt.isNullOrBlank()){
            // The path is appended directly to BuildConfig.BASE_DOMAIN with no separator; for
            // example, a path "r/1.jpg" gives BASE_DOMAIN followed by "r/1.jpg".
            val receiptUrl = "${BuildConfig.BASE_DOMAIN}$showPaymentReceipt"
            ShowImageDialog(imageData = receiptUrl) {
                // Dismissing resets the state to null, which removes the dialog on the next
                // recomposition.
                showPaymentReceipt = null
            }
        }


    }

}

// The installment calculation block and the installment history list shown on an
// order's details card.
@Composable
fun InstallmentCalculation(orderModel: LocalOrderModel) {
    // A bordered box holding the schedule summary, a divider and a total repayment row.
    // totalRepaymentAmount is shown as given, without the currency prefix that the schedule rows
    // add.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, Color.Gray, RoundedCornerShape(8.dp))
            .padding(8.dp)
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            InstallmentTabSummary(orderModel = orderModel)
            Divider(color = Color.Gray, thickness = 1.dp)
            Spacer(modifier = Modifier.height(5.sdp))
            Row(
                modifier = Modifier
                    .fillMaxSize(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                POSTextPopinsRegular("Total Repayment", fSize = 10.ssp)
                POSSemiBoldText(text = orderModel.totalRepaymentAmount, fSize = 12.ssp)
            }
        }
    }
}

/**
 * Lazy list of paid installments with a fixed 200.sdp size. Each row comes from
 * InstallmentTabItemContent built with the whole list and invoked with the item scope and the row
 * index.
 */
@Composable
fun InstallmentTab(paymentHistory: List<InstallmentPaid>) {
    LazyColumn(modifier = Modifier
        .fillMaxSize()
        .size(200.sdp)
        .background(Color.White)) {
        // Items are created by count, so every index passed on lies between 0 and size minus 1; an
        // empty list renders no rows.
        items(paymentHistory.size) { index ->
            InstallmentTabItemContent(paymentHistory).invoke(this, index)
        }
    }
}

// Installment column headers followed by a lazy list of the order's EMI schedule.
@Composable
fun InstallmentTabSummary(orderModel: LocalOrderModel) {
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        POSTextPopinsRegular(
            text = "Installments",
            fontSize = 11.ssp,
        )
        POSTextPopinsRegular(
            text = "Due Date",
            fontSize = 11.ssp,
        )
        POSTextPopinsRegular(
            text = "Amount",
            fontSize = 11.ssp
        )
    }
    // The fixed 100.sdp size keeps the schedule in a small scrollable area under the headers.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .size(100.sdp)
            .background(Color.White)
    ) {
        // A null schedule renders an empty list. sortedBy returns a new list ordered by srOrder;
        // for example, srOrder 3, 1, 2 is shown as 1, 2, 3, and ties keep their original order.
        orderModel.emiSchedule?.let {
            val installmentSummaries = it.sortedBy { emi -> emi.srOrder }
            // Inside this lambda, it is the row index, not the schedule. InstallmentItem receives
            // the sorted list so the index matches the displayed position.
            items(installmentSummaries.size) {
                InstallmentItem(installmentSummaries, orderModel, it)
            }
        }
    }
}

/**
 * Starts PaymentActivity with the order id, lead id and a CAME_FROM marker of "Detail" under the
 * keys that activity reads.
 */
fun navigateToEnrollActivity(
    context: Context,
    orderId: String?,
    leadId: Int?
) {
    val intent = Intent(context, PaymentActivity::class.java).apply {
        putExtra("ARG_ORDER_ID", orderId)
        putExtra("ARG_LEAD_ID", leadId)
        putExtra(Constants.CAME_FROM, "Detail")
    }
    context.startActivity(intent)
}


/**
 * A card with a centred message. Tapping the card or the optional button calls the same onClick,
 * so both do the same thing.
 */
@Composable
fun customMessageAlert(
    message: String,
    btnName: String,
    modifier: Modifier,
    showButton: Boolean,
    onClick: () -> Unit
) {
    // The card elevation reuses the small spacing dimension.
    val cardElevation = POSDimens.spacingSmall
    POSCard(
        modifier = modifier,
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.secondaryContainer
        ),
        elevation = cardElevation
    ) {
        Column(
            modifier = Modifier
                .clickable { onClick() },
            Arrangement.Top, Alignment.Start
        ) {
            Column(modifier = Modifier.padding(10.sdp)) {
                POSTextPopinsRegular(message, Modifier.fillMaxWidth(), textAlign = TextAlign.Center)

                // The button animates in and out whenever showButton changes, instead of appearing
                // abruptly.
                AnimatedVisibility(visible = showButton) {
                    CustomMessageAlertButton({ onClick() }, btnName)
                }

            }
        }
    }
}

@Preview
@Composable
fun PreviewCustomMessage() {
    CreditHivePOSV3Theme {}
}

/**
 * One row of the installment schedule under the "Installments", "Due Date" and "Amount" headers:
 * the installment number, its due date and the payable amount with the order's currency.
 */
@Composable
fun InstallmentItem(
    installmentSummaries: List<LocalOrderModel.EmiSchedule>,
    orderModel: LocalOrderModel,
    index: Int
) {
    // index must be a valid position in installmentSummaries; the caller guarantees this by
    // creating exactly size items.
    val installment = installmentSummaries[index]
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        POSTextPopinsRegular(text = "${installment.srOrder}", fontSize = 10.ssp)
        // A missing due date is shown as empty text.
        POSTextPopinsRegular(text = installment.dueDate ?: "", fontSize = 10.ssp)
        // The prefix and amount are joined with each null replaced by empty text; for example, a
        // prefix "$" and amount 250 give "$250", and both null give an empty cell.
        POSTextPopinsRegular(text = (orderModel.currencyPrefix ?: "") + (installment.payableAmount ?: ""), fontSize = 10.ssp)
    }
}

