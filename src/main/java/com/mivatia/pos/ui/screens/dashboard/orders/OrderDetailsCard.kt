package com.mivatia.pos.ui.screens.dashboard.orders

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.LeadingIconTab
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewModelScope
import com.mivatia.pos.models.order.LocalOrderModel
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.ui.screens.order.DeviceViewModel
import com.mivatia.pos.ui.theme.black
import com.mivatia.pos.ui.theme.secondary
import com.mivatia.pos.ui.theme.white
import com.mivatia.pos.utils.Constants
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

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
    // Keyed on a constant, so this runs once when the card enters composition, not on
    // recomposition. History loads only when both orderId and prospectId.id are present. The first
    // load passes false; swipe-refresh passes true.
    LaunchedEffect(true) {
        orderModel.orderId?.let { orderId ->
            orderModel.prospectId?.id?.let { prospectId ->
                viewModel.paymentHistory(prospectId, orderId, orderModel.id, false)
            }
        }
    }

    val onBoardingState by viewModel.controllers.collectAsState()

    val photoUri = remember { mutableStateOf<String?>(null) }
    val launcher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                // The picked image URI goes into local state and also into the global
                // Constants.PLAN_IMAGE_PAYMENT. A result without the extra sets photoUri to null
                // but leaves the global value unchanged.
                photoUri.value = result.data?.getStringExtra("ARG_IMAGE_URI")

                photoUri.value?.let {
                    Constants.PLAN_IMAGE_PAYMENT = it
                }
            }
        }
    // Holds the state object itself, so it is read and written through intValue. Values 0..2
    // follow the order of tabs below.
    var selectedTabIndex = remember {
        mutableIntStateOf(0)
    }
    val isDeleteDialogShown = remember {
        mutableStateOf(false)
    }

    // Index order matters: the when block and the device-button condition treat 2 as "Device".
    val tabs = listOf("Summary", "Payments", "Device")

    val paymentsHistoryData by viewModel.paymentList.collectAsState()
    var isRefreshing = remember { mutableStateOf(false) }
    // Starts not refreshing. The indicator is cleared by the fixed delay in onRefresh, not when
    // the data arrives.
    val swipeRefreshState = rememberSwipeRefreshState(isRefreshing = false)
    ConstraintLayout (modifier = Modifier
        .fillMaxSize()
        .background(white)) {
            val (tabsView,
                deviceButton) = createRefs()
            // Refresh requires prospectId.id and orderId to be non-null; the !! operators throw
            // otherwise.
            SwipeRefresh(
                state = swipeRefreshState,
                onRefresh = {
                    isRefreshing.value = true
                    onSwipeRefresh(orderModel.prospectId?.id!!)
                    viewModel.paymentHistory(orderModel.prospectId?.id!!,orderModel.orderId!!,orderModel.id,true)
                    viewModel.viewModelScope.launch {
                        // Launched in viewModelScope, so the spinner reset still runs if this card
                        // leaves composition within the second.
                        delay(1000L)
                        isRefreshing.value = false
                        swipeRefreshState.isRefreshing = false
                        logger("stopping", "stopping")
                    }
                },modifier = modifier ) {
                ConstraintLayoutV2(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(white)
                ) {
                    val (button) = createRefs()
                    Column(
                        modifier = Modifier.constrainAs(tabsView) {
                            top.linkTo(parent.top)
                            linkTo(start = parent.start, end = parent.end,)
                        }
                    ) {
                        BoxLayoutV1(
                            height = 30.ssp(),
                            contentAlignment = Alignment.Center
                        ) {
                            orderModel.orderId?.let {
                                BasicText(
                                    orderId = it,
                                    textAlignment = Alignment.Center,
                                    textFontSize = 14.ssp(),
                                    textColor = secondary
                                )
                            }
                        }

                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.Center
                        ) {
                            TabRow(
                                containerColor = Color.White,
                                contentColor = Color.Black,
                                selectedTabIndex = selectedTabIndex.intValue
                            ) {
                                tabs.forEachIndexed { index, item ->
                                    LeadingIconTab(
                                        text = {
                                            Text(
                                                text = item,
                                                fontSize = 14.sp,
                                                color = black
                                            )
                                        },
                                        icon = {},
                                        selected = index == selectedTabIndex.intValue,
                                        onClick = { selectedTabIndex.intValue = index },
                                    )
                                }
                            }
                        }
                        // Tab 2 requires deviceActivated to be non-null, or !! throws. Activated
                        // devices show their properties. Otherwise the progress bar appears only
                        // when prospectId.id, enrollmentNumber and the controller state are all
                        // present.
                        when (selectedTabIndex.intValue) {
                            //summary screen
                            0 -> phoneSummaryDetailCard(
                                viewModel = viewModel,
                                sharedPrefHelper = sharedPrefHelper,
                                orderData = orderModel,
                                screenModifier = modifier,
                                context = context,
                                onDeleteOrder = {
                                    isDeleteDialogShown.value = true
                                }
                            )
                            //payment screen
                            1 -> PaymentCardDetail(
                                paymentsHistoryData,
                                deviceStatus, launcher,
                                photoUri, viewModel
                            )
                            //device property
                            2 -> if (orderModel.deviceActivated!!) {
                                // Unknown enrollment status becomes -1. The lock mode falls back
                                // to None when there is no lock-mode definition or it yields null.
                                DeviceProperty(
                                    onboardingState = onBoardingState,
                                    viewModel = viewModel,
                                    sharedPrefHelper =  sharedPrefHelper
                                )
                            } else {
                                orderModel.prospectId?.id?.let {
                                    orderModel.enrollmentNumber?.let { it1 ->
                                        onBoardingState?.let { it2 ->
                                            PendingEnrollmentProgressBar(
                                                statusCode = orderModel.enrollmentStatusCode ?: -1,
                                                lockMode = it2.deviceLockModeDef?.getLockMode(it2.deviceSelectedLockMode ?: "") ?: LockModeReference.None,
                                                viewModel = viewModel,
                                                onAction = {
                                                    onSwipeRefresh(it)
                                                },
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Composed outside the tab switch, so the dialog can open from any tab. The
                    // summary tab only sets isDeleteDialogShown.
                    deleteDialog(isDeleteDialogShown, viewModel, orderModel, onDeleteSuccess)
                }
            }
        // device control buttons are only shown on the device tab of an activated device
        if (orderModel.deviceActivated == true && selectedTabIndex.intValue == 2) {
            // Anchored to the top of tabsView and declared after SwipeRefresh, so the buttons are
            // laid over the tab content, not below it.
            Column (
                modifier =Modifier.constrainAs(deviceButton) {
                    top.linkTo(tabsView.top)
                    linkTo(start = parent.start, end = parent.end,)
                },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start)
            {
                // Both ids are unwrapped with !!, so an activated order without them throws here.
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

@Composable
private fun phoneSummaryDetailCard(
    viewModel: DeviceViewModel,
    sharedPrefHelper: SharedPrefHelper,
    orderData: LocalOrderModel,
    screenModifier: Modifier,
    context: Activity,
    onDeleteOrder: () -> Unit
) {
    logger("context", context)
    // Seeded once from orderData. Without a remember key, a later change to orderData.isCancelled
    // is not picked up.
    var isCancelled by remember { mutableStateOf(orderData.isCancelled) }
    LazyColumn(
        modifier= screenModifier
            .background(Color.White),
    ){
        // item 1: padding
        item{
            SpacerCard();
            SpacerCard();
            SpacerCard()
            SpacerCard()
        }
        // item 2: enrollment card (first)
        item{
            EnrollmentCard(viewModel = viewModel, sharedPrefHelper = sharedPrefHelper, orderData = orderData, isCancelled = isCancelled)
        }

        item {
            SpacerCard()//wrap padding
        }
        // item 3: product details card (second)
        item{
            // A missing prospect id is passed as 0.
            ProductDetailsCard(viewModel = viewModel, prospectId = orderData.prospectId?.id?: 0, isCancelled = isCancelled)
        }

        item{
            SpacerCard()//wrap padding
        }

        // item 4: questionnaire card (third)
        item{
            // Scoped to this list item, so the flag is lost if the item leaves the lazy list's
            // retained range.
            var showQuestionnaire by remember { mutableStateOf(false) }
            QuestionAnswerCard(
                viewModel = viewModel,
                prospectId = orderData.prospectId?.id ?: 0,
                modifier = Modifier,
                recordId = orderData.id ?: 0,
                isAddIcon = true,
                openAddDialog = { showQuestionnaire = true },
                isCancelled = isCancelled

            )
            // The null check lets prospectId.id smart-cast below. A null record id returns from
            // the item lambda, so the dialog is skipped entirely.
            if (showQuestionnaire && orderData.prospectId?.id != null) {
                QuestionnaireDialog(
                    prospectId = orderData.prospectId.id,
                    orderRecordId = orderData.id ?: return@item,
                    viewModel = viewModel,
                    staticQuestions = getStaticQuestionsFromFormData(sharedPrefHelper),
                    codeToStaticId = getCodeToStaticIdMap(sharedPrefHelper),
                    onSaved = { showQuestionnaire = false },
                    onDismiss = { showQuestionnaire = false },
                    saveAllAtOnce = true,
                )
            }
        }

        item{
            SpacerCard()
        }
        item{
            SpacerCard()
        }
        item{
            SpacerCard()
        }

        // The cancel card is shown only when orderStatusCode is known. canOrderCancel decides
        // whether deletion is offered.
        item {
            //delete button
            orderData.orderStatusCode?.let { orderCode ->

                OrderCancelledMessageCard(
                    isCancelled = isCancelled,
                    canCancelOrder = canOrderCancel(orderCode),
                    onDeleteOrder = onDeleteOrder
                )
            }
        }
    }
}
