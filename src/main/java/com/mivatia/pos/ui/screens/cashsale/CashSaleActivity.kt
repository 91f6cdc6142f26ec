/*
 * Runs the cash-sale flow inside one activity. A caller builds the launch intent with newIntent,
 * which stores a route as a JSON string. onCreate decodes that route and starts a Compose
 * navigation graph at it, with screens for the lead form, order details, device choice, device
 * details, enrollment, payment and lead details. Each screen is bound to its own view model
 * through posComposable. Popup visibility lives in remembered state that is handed to the callback
 * objects which open and close those popups. The injected SharedPrefHelper and the start route are
 * shared by several screens.
 */
package com.mivatia.pos.ui.screens.cashsale

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.navigation.createGraph
import androidx.navigation.toRoute
import com.mivatia.pos.R
import com.mivatia.pos.models.devices.DeviceDataCashSale
import com.mivatia.pos.models.inventory.VerifyImeiModel
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.ui.components.POSSemiBoldText
import com.mivatia.pos.ui.dialog.CustomAlertDialog
import com.mivatia.pos.ui.dialog.PaymentPendingDialog
import com.mivatia.pos.ui.navigation.posComposable
import com.mivatia.pos.ui.screens.cashsale.device.DeviceDetailViewModelCashSale
import com.mivatia.pos.ui.screens.cashsale.device.DeviceListScreenCashSale
import com.mivatia.pos.ui.screens.cashsale.device.DeviceListViewModelCashSale
import com.mivatia.pos.ui.screens.cashsale.device.InventoryIMEISelectionScreen
import com.mivatia.pos.ui.screens.cashsale.enroll.EnrollScreenCashSale
import com.mivatia.pos.ui.screens.cashsale.enroll.EnrollViewModelCashSale
import com.mivatia.pos.ui.screens.cashsale.form.LeadFormCashSale
import com.mivatia.pos.ui.screens.cashsale.form.LeadFormCashSaleViewModel
import com.mivatia.pos.ui.screens.cashsale.leaddeatils.LeadDetailsCashSale
import com.mivatia.pos.ui.screens.cashsale.leaddeatils.LeadDetailsCashSaleViewModel
import com.mivatia.pos.ui.screens.cashsale.orderdetails.OrderDetailsCashSaleViewModel
import com.mivatia.pos.ui.screens.cashsale.orderdetails.OrderDetailCashSaleScreen
import com.mivatia.pos.ui.screens.cashsale.payment.CashSalePaymentViewModel
import com.mivatia.pos.ui.screens.cashsale.payment.PaymentScreenCashSale
import com.mivatia.pos.ui.theme.POSDimens
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.reflect.typeOf
import kotlinx.serialization.json.Json

/**
 * Hilt entry point, so sharedPrefHelper is filled in before any screen below reads it; every read
 * happens inside the graph, which is built after super.onCreate has run.
 */
@AndroidEntryPoint
class CashSaleActivity : Hilt_CashSaleActivity() {

    /**
     * Shared by the lead form, the device list and the lead details screen, and read directly when
     * the enroll screen is composed, to see whether the inventory module is enabled.
     */
    @Inject
    lateinit var sharedPrefHelper: SharedPrefHelper

    /**
     * The only builder of this activity's intent shown here; onCreate decodes its extra.
     */
    companion object {
        fun newIntent(context: Context, route: CashSaleRoutes): Intent =
            Intent(context, CashSaleActivity::class.java).apply {
                // Encoded with the same serializer that onCreate uses to decode, so the two must
                // stay in step or every launch falls back to the default route.
                val json = Json.encodeToString(CashSaleRoutes.serializer(), route)
                // The key has to match the one read in onCreate.
                putExtra("ARG_ROUTE", json)
            }
    }

    /**
     * Reads the start route once; the graph built below keeps that value for the life of the
     * composition.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra becomes an empty string, which fails to decode and so lands in the catch
        // below.
        val jsonRoute = intent.getStringExtra("ARG_ROUTE") ?: ""
        // Any decode failure is caught here, so a bad or missing route never crashes the launch.
        val startRoute = try {
            Json.decodeFromString(CashSaleRoutes.serializer(), jsonRoute)
        } catch (e: Exception) {
            // Logged with the exception attached; nothing is rethrown.
            Log.e("Serialization", "onCreate: ${e.message}", e)
            // Falls back to the lead form when the route can't be decoded
            CashSaleRoutes.CreateLead(true)
        }

        // The theme wraps the whole navigation host, so every screen and popup in the graph shares
        // it.
        setContent {
            CreditHivePOSV3Theme {
                CashSaleNavigation(startRoute)
            }
        }
    }

    /**
     * Declared as a member of the activity so that the graph builders can reach sharedPrefHelper
     * and pass this@CashSaleActivity to the callbacks that close or restart the flow. The
     * controller defaults to one remembered for this composition.
     */
    @Composable
    fun CashSaleNavigation(
        startRoute: CashSaleRoutes,
        modifier: Modifier = Modifier,
        navController: NavHostController = rememberNavController(),
    ) {
        // Keyed only on the controller, so recomposition reuses the same graph. A later change to
        // startRoute alone would not rebuild it.
        val graph = remember(navController) {
            // The start destination is a typed route object. Each posComposable block pairs a
            // route type with a view model type and receives the back stack entry together with
            // that view model.
            navController.createGraph(startDestination = startRoute) {
                // ───────────────────────────────
                // 1️⃣ CREATE LEAD (Lead Form)
                // ───────────────────────────────
                posComposable<CashSaleRoutes.CreateLead, LeadFormCashSaleViewModel> { _, viewModel ->
                    LeadFormCashSale(
                        viewModel = viewModel,
                        sharedPrefHelper = sharedPrefHelper,
                        modifier = Modifier.fillMaxSize(),
                        onLeadCreated = ChooseDeviceNavigator(navController),
                        onBackPressed = CashSaleBackAction1(this@CashSaleActivity),
                    )
                }

                // ───────────────────────────────
                // 2️⃣ ORDER DETAILS
                // ───────────────────────────────
                posComposable<CashSaleRoutes.OrderDetails, OrderDetailsCashSaleViewModel> { _, viewModel ->
                    // A non-null pair (order id, order number) shows the delete confirmation.
                    val showDeleteConfirmationDialog = remember { mutableStateOf<Pair<Int, String>?>(null) }
                    // Raised once the delete has succeeded. Either button on that popup leaves the
                    // screen, because the order it showed is gone.
                    val showDeviceDeletedDialog = remember { mutableStateOf(false) }

                    // Delete clicks only fill showDeleteConfirmationDialog; the actual delete
                    // waits for the confirm button of the dialog below.
                    OrderDetailCashSaleScreen(
                        viewModel = viewModel,
                        modifier = Modifier.fillMaxSize(),
                        onBackPressed = CashSaleBackAction2(this@CashSaleActivity),
                        goToProspectInfo = OpenDashboardFromOrder(this@CashSaleActivity),
                        onDeleteClick = SetDeleteConfirmationAction(showDeleteConfirmationDialog),
                        goToPaymentScreen = PaymentPageNavigation(navController),
                    )

                    // DeleteOrderAction receives both states, so a confirmed delete can clear this
                    // dialog and raise the deleted popup.
                    if (showDeleteConfirmationDialog.value != null) {
                        CustomAlertDialog(
                            title = stringResource(R.string.delete_order),
                            message = stringResource(R.string.are_you_sure_to_delete),
                            positiveButtonText = stringResource(R.string.delete),
                            negativeButtonText = stringResource(R.string.cancel),
                            onDismiss = ClearDeleteConfirmationAction(showDeleteConfirmationDialog),
                            onConfirm = DeleteOrderAction(viewModel, showDeleteConfirmationDialog, showDeviceDeletedDialog),
                        )
                    }
                    // Both buttons get the activity and the flag, because the order on screen no
                    // longer exists and the screen cannot stay.
                    if (showDeviceDeletedDialog.value) {
                        CustomAlertDialog(
                            title = stringResource(R.string.delete_order),
                            message = stringResource(R.string.order_deleted),
                            positiveButtonText = stringResource(R.string.okay),
                            negativeButtonText = stringResource(R.string.cancel),
                            onDismiss = DeviceDeletedDismissAction1(this@CashSaleActivity, showDeviceDeletedDialog),
                            onConfirm = DeviceDeletedDismissAction2(this@CashSaleActivity, showDeviceDeletedDialog),
                        )
                    }
                }

                // ───────────────────────────────
                // 3️⃣ CHOOSE DEVICE
                // ───────────────────────────────
                posComposable<CashSaleRoutes.ChooseDevice, DeviceListViewModelCashSale> { _, viewModel ->
                    val deviceList = viewModel.devices.collectAsState()
                    // A non-null device means the IMEI selection sheet is open for it. The package
                    // is kept with it, because DeviceDetailsNavigation reads both.
                    val showImeiSelectionDialog = remember { mutableStateOf<DeviceDataCashSale?>(null) }
                    // Stored apart from the device so that the IMEI verify step can read the
                    // package chosen for it.
                    val selectedPackage = remember { mutableStateOf<DeviceDataCashSale.CashSalePackageId?>(null) }

                    // The selection handler holds the controller, the view model and both states,
                    // so a device choice can either move straight on or open the IMEI sheet.
                    DeviceListScreenCashSale(
                        deviceList = deviceList,
                        refreshList = FetchDeviceListAction(viewModel),
                        onBackPressed = PopBackStackAction(navController),
                        onSelected = DeviceSelectionHandler(
                            this@CashSaleActivity,
                            navController,
                            viewModel,
                            selectedPackage,
                            showImeiSelectionDialog,
                        ),
                        helper = sharedPrefHelper,
                    )

                    // Keyed on the device, so opening the sheet for another device searches again.
                    LaunchedEffect(showImeiSelectionDialog.value, ImeiSearchAction(viewModel, showImeiSelectionDialog))
                    // While the device is null the sheet is not composed at all, and its search
                    // result is not collected.
                    if (showImeiSelectionDialog.value != null) {
                        // Collected only inside the branch, so the subscription starts when the
                        // sheet opens and ends when it closes.
                        val imeiSearchResult by viewModel.imeiSearchResult.collectAsState()
                        // Verification gets the controller and the selected package, so a verified
                        // IMEI can lead on to the next screen; dismissal only gets the device
                        // state.
                        InventoryIMEISelectionScreen(
                            model = imeiSearchResult,
                            onVerifyImeiClicked = CashSaleVerifyImei(
                                viewModel,
                                showImeiSelectionDialog,
                                navController,
                                selectedPackage,
                            ),
                            onDismissRequest = CashSaleDismissImeiDialog(showImeiSelectionDialog),
                        )
                    }
                }
                // ───────────────────────────────
                // 3️⃣ SUB CHOOSE DEVICE
                // ───────────────────────────────
                posComposable<CashSaleRoutes.DeviceDetails, DeviceDetailViewModelCashSale>(
                    typeMap = mapOf(
                        typeOf<DeviceDataCashSale>() to DeviceDataCashSaleNavType1(false),
                        typeOf<DeviceDataCashSale.CashSalePackageId>() to DeviceDataCashSalePackageIdNavType2(false),
                        typeOf<VerifyImeiModel?>() to VerifyImeiModelNavType(true),
                    ),
                ) { navBackStackEntry, viewModel ->
                    CashSaleDeviceDetailScreen(navController, this@CashSaleActivity)(navBackStackEntry, viewModel)
                }
                // ───────────────────────────────
                // 4️⃣ ENROLL SCREEN
                // ───────────────────────────────
                posComposable<CashSaleRoutes.EnrollPage, EnrollViewModelCashSale>(
                    typeMap = mapOf(
                        typeOf<DeviceDataCashSale>() to DeviceDataCashSaleNavType3(false),
                        typeOf<DeviceDataCashSale.CashSalePackageId>() to DeviceDataCashSalePackageIdNavType4(false),
                        typeOf<VerifyImeiModel?>() to VerifyImeiModelNavType2(true),
                    ),
                ) { navBackStackEntry, viewModel ->
                    val routeData = navBackStackEntry.toRoute<CashSaleRoutes.EnrollPage>()
                    // False both when agentData is null and when the flag is off or null; the
                    // value is read from the helper on each composition.
                    val inventoryEnabled = sharedPrefHelper.agentData?.enableInventoryModule == true
                    // The two place-order callbacks take the same route data, view model and start
                    // route, and differ in which action the screen wires them to. Which one is
                    // used is left to EnrollScreenCashSale, based on inventoryEnabled.
                    EnrollScreenCashSale(
                        inventoryEnabled = inventoryEnabled,
                        deviceDetails = routeData.deviceDetails,
                        inventoryModel = routeData.inventoryModel,
                        modifier = Modifier.fillMaxSize(),
                        onPlaceClicked = CashSalePlaceOrder(routeData, viewModel, navController, this@CashSaleActivity, startRoute),
                        onPlaceInventoryClicked = CashSaleNavGraphEnrollPlaceOrder(
                            routeData,
                            viewModel,
                            this@CashSaleActivity,
                            navController,
                            startRoute,
                        ),
                        onBackPressed = CashSaleNavGraphEnrollBackPress(this@CashSaleActivity),
                    )
                }

                // ───────────────────────────────
                // 5️⃣ PAYMENT SCREEN
                // ───────────────────────────────
                posComposable<CashSaleRoutes.PaymentPage, CashSalePaymentViewModel> { _, viewModel ->
                    val context = LocalContext.current
                    // Null until the view model has an order; the when block below switches on it.
                    val orderDetails = viewModel.orderDetails.collectAsState()
                    // A non-null value shows the pending popup at the end of this screen.
                    val paymentPendingAlertState = viewModel.paymentPendingAlertState.collectAsState()
                    // Passed to the payment callback, which can raise it, and to both
                    // success-dialog callbacks, which receive it.
                    val showPaymentSuccessDialog = remember { mutableStateOf(false) }
                    // (currency prefix, amount) of the loaded order; the cash-sale price wins over
                    // totalUpfrontAmount. For example, crPrefix "Rs" and cashPrice 15000.0 give
                    // ("Rs", "15000.0").
                    val amount = remember(orderDetails.value) {
                        // Kept as state but rebuilt whenever the order changes. A null order gives
                        // a null pair. When cashSale is present it always yields a pair, so the
                        // order fallback is used only when cashSale is null; for example, cashSale
                        // null, currencyPrefix null and totalUpfrontAmount "500" give ("", "500").
                        mutableStateOf(
                            orderDetails.value?.let { order ->
                                order.cashSale?.let { Pair(it.crPrefix ?: "", it.cashPrice?.toString() ?: "") }
                                    ?: Pair(order.currencyPrefix ?: "", order.totalUpfrontAmount ?: "")
                            },
                        )
                    }

                    when {
                        // The shown amount is prefix and amount joined with no space, so ("Rs",
                        // "15000.0") shows "Rs15000.0", and a null pair shows an empty string. The
                        // delete action on this screen is the empty callback, and the payment
                        // callback receives the amount state.
                        orderDetails.value != null -> {
                            PaymentScreenCashSale(
                                leadId = viewModel.routeData.leadId,
                                saleOrderId = orderDetails.value?.orderId ?: "",
                                upfrontAmount = "${amount.value?.first ?: ""}${amount.value?.second ?: ""}",
                                onlinePaymentVendors = orderDetails.value?.onlinePaymentVendors ?: listOf(),
                                modifier = Modifier.fillMaxSize(),
                                deleteOrder = CashSaleNavGraphEmptyAction,
                                processVendorPaymentOTP = CashSaleNavGraphProcessVendorOtp(viewModel),
                                processVendorPayment = CashSaleNavGraphProcessPayment(viewModel, orderDetails),
                                onPaymentClicked = CashSaleNavGraphCreatePayment(
                                    viewModel,
                                    orderDetails,
                                    amount,
                                    showPaymentSuccessDialog,
                                ),
                                onBackPressed = CashSaleNavGraphPaymentBackPress(this@CashSaleActivity),
                            )
                        }

                        else -> {
                            // Shown while no order is loaded, which covers both the first load and
                            // any case where the view model never sets an order.
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(POSDimens.spacingLarge),
                                contentAlignment = Alignment.Center,
                            ) {
                                // The text is centred by the Box and padded by the large spacing
                                // dimension.
                                POSSemiBoldText(stringResource(R.string.info_not_available))
                            }
                        }
                    }

                    // Both buttons close the popup and open the order details of this lead, with
                    // the flow up to and including startRoute removed from the back stack.
                    if (showPaymentSuccessDialog.value) {
                        // Both buttons receive the same controller, view model, flag and start
                        // route, so they lead to the same outcome.
                        CustomAlertDialog(
                            title = stringResource(R.string.payment_successfull),
                            message = stringResource(R.string.payment_success_description),
                            positiveButtonText = stringResource(R.string.okay),
                            negativeButtonText = stringResource(R.string.dismiss),
                            onDismiss = NavGraphOrderDetailsLambda(navController, viewModel, showPaymentSuccessDialog, startRoute),
                            onConfirm = CashSaleNavGraphPaymentSuccessClose(
                                navController,
                                viewModel,
                                showPaymentSuccessDialog,
                                startRoute,
                            ),
                        )
                    }

                    // The dialog stays until the view model clears the state. Without a message
                    // from the state, the default pending text is used.
                    if (paymentPendingAlertState.value != null) {
                        // No dismiss callback is passed, so only a change of
                        // paymentPendingAlertState in the view model removes it. The copy action
                        // receives the alert state and the composition's context.
                        PaymentPendingDialog(
                            title = stringResource(R.string.payment_pending),
                            message = paymentPendingAlertState.value?.message ?: stringResource(R.string.payment_pending_desc),
                            moveToBackground = NavGraphMoveToBackgroundLambda(viewModel),
                            copyTransactionId = CashSaleNavGraphCopyTransactionId(paymentPendingAlertState, context),
                        )
                    }
                }

                // ───────────────────────────────
                // 6️⃣ LEAD DETAILS
                // ───────────────────────────────
                posComposable<CashSaleRoutes.LeadDetails, LeadDetailsCashSaleViewModel> { navBackStackEntry, viewModel ->
                    val uiState by viewModel.uiState.collectAsState()
                    LeadDetailsCashSale(
                        uiState = uiState,
                        sharedPrefHelper = sharedPrefHelper,
                        onRefresh = { viewModel.observeLeadAndOrderInfo(navBackStackEntry.toRoute<CashSaleRoutes.LeadDetails>().leadID, true) },
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            }
        }
        // Hosts the remembered graph; the modifier applies to the host, while each screen fills
        // its own size.
        NavHost(navController, graph, modifier)
    }
}
