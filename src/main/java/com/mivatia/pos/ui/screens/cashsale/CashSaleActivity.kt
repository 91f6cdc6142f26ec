package com.mivatia.pos.ui.screens.cashsale

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import com.mivatia.pos.ui.screens.cashsale.device.DeviceListScreenCashSale
import com.mivatia.pos.ui.screens.cashsale.device.DeviceListViewModelCashSale
import com.mivatia.pos.ui.screens.cashsale.device.InventoryIMEISelectionScreen
import com.mivatia.pos.ui.screens.cashsale.enroll.EnrollScreenCashSale
import com.mivatia.pos.ui.screens.cashsale.enroll.EnrollViewModelCashSale
import com.mivatia.pos.ui.screens.cashsale.form.LeadFormCashSale
import com.mivatia.pos.ui.screens.cashsale.form.LeadFormCashSaleViewModel
import com.mivatia.pos.ui.screens.cashsale.orderdetails.OrderDetailsCashSaleViewModel
import com.mivatia.pos.ui.screens.cashsale.orderdetails.OrderDetailCashSaleScreen
import com.mivatia.pos.ui.screens.cashsale.payment.CashSalePaymentViewModel
import com.mivatia.pos.ui.screens.cashsale.payment.PaymentScreenCashSale
import com.mivatia.pos.ui.theme.POSDimens
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlin.reflect.typeOf
import kotlinx.serialization.json.Json

/**
 * This single activity hosts the whole cash-sale flow. The route passed in the intent decides
 * which screen it opens on.
 */
@AndroidEntryPoint
class CashSaleActivity : Hilt_CashSaleActivity() {

    @Inject
    lateinit var sharedPrefHelper: SharedPrefHelper

    companion object {
        /**
         * The route is stored as JSON under "ARG_ROUTE". onCreate reads the same key with the same
         * serializer, so both must change together.
         */
        fun newIntent(context: Context, route: CashSaleRoutes): Intent =
            Intent(context, CashSaleActivity::class.java).apply {
                // The explicit serializer keeps the encoded form symmetric with the decode in
                // onCreate for every CashSaleRoutes subtype.
                val json = Json.encodeToString(CashSaleRoutes.serializer(), route)
                putExtra("ARG_ROUTE", json)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate must run first. Hilt injects sharedPrefHelper there, and the graph reads
        // it.
        super.onCreate(savedInstanceState)

        // A missing extra becomes an empty string, which fails to decode and lands in the
        // CreateLead(true) fallback below.
        val jsonRoute = intent.getStringExtra("ARG_ROUTE") ?: ""
        // Any decoding failure is logged and replaced by the lead form rather than crashing the
        // activity.
        val startRoute = try {
            Json.decodeFromString(CashSaleRoutes.serializer(), jsonRoute)
        } catch (e: Exception) {
            Log.e("Serialization", "onCreate: ${e.message}", e)
            // Falls back to the lead form when the route can't be decoded
            CashSaleRoutes.CreateLead(true)
        }

        setContent {
            CreditHivePOSV3Theme {
                CashSaleNavigation(startRoute)
            }
        }
    }

    @Composable
    fun CashSaleNavigation(
        startRoute: CashSaleRoutes,
        modifier: Modifier = Modifier,
        navController: NavHostController = rememberNavController(),
    ) {
        // The graph is remembered per navController, so it is built once. startRoute is captured
        // at that time and a later value would not rebuild it.
        val graph = remember(navController) {
            navController.createGraph(startDestination = startRoute) {
                // ───────────────────────────────
                // 1️⃣ CREATE LEAD (Lead Form)
                // ───────────────────────────────
                posComposable<CashSaleRoutes.CreateLead, LeadFormCashSaleViewModel> { backStack, viewModel ->
                    LeadFormCashSale(
                        viewModel = viewModel,
                        sharedPrefHelper = sharedPrefHelper,
                        modifier = Modifier.fillMaxSize(),
                        onNext = {
                            navController.navigate(
                                CashSaleRoutes.OrderDetails(
                                    orderId = it.orderId,
                                    leadId = it.leadId,
                                    isMark = it.isMark,
                                    createdBy = it.createdBy,
                                    leadType = it.leadType,
                                ),
                            )
                        },
                        onBack = {
                            this@CashSaleActivity.finish()
                        },
                    )
                }

                // ───────────────────────────────
                // 2️⃣ ORDER DETAILS
                // ───────────────────────────────
                posComposable<CashSaleRoutes.OrderDetails, OrderDetailsCashSaleViewModel> { _, viewModel ->
                    var orderToDelete by remember { mutableStateOf<Pair<Int, String>?>(null) }
                    // This is only set true after a delete has been confirmed. Either button on
                    // that popup closes the activity.
                    var deleteOrderConfirmPopup by remember { mutableStateOf(false) }

                    OrderDetailCashSaleScreen(
                        viewModel = viewModel,
                        modifier = Modifier.fillMaxSize(),
                        onBack = {
                            this@CashSaleActivity.finish()
                        },
                        onEdit = {
                            this@CashSaleActivity.finish()
                        },
                        onSubmit = { leadId, orderId ->
                            navController.navigate(
                                CashSaleRoutes.ChooseDevice(
                                    leadId = leadId,
                                    orderId = orderId,
                                ),
                            )
                        },
                        onLeadDelete = { id, name ->
                            orderToDelete = id to name
                        },
                    )

                    // Both the dismiss and the button finish the activity, because the order it
                    // showed has been deleted.
                    if (deleteOrderConfirmPopup) {
                        CustomAlertDialog(
                            header = stringResource(R.string.delete_order),
                            body = stringResource(R.string.order_deleted),
                            buttonText1 = stringResource(R.string.okay),
                            buttonText2 = stringResource(R.string.cancel),
                            dismissClick = {
                                deleteOrderConfirmPopup = false
                                this@CashSaleActivity.finish()
                            },
                            buttonLeftClick = {
                                deleteOrderConfirmPopup = false
                                this@CashSaleActivity.finish()
                            },
                        )
                    }
                    // A non-null orderToDelete shows the confirmation. Confirming passes the
                    // pending (id, name) to the view model, clears it, and then raises the
                    // follow-up popup.
                    if (orderToDelete != null) {
                        CustomAlertDialog(
                            header = stringResource(R.string.delete_order),
                            body = stringResource(R.string.are_you_sure_to_delete),
                            buttonText1 = stringResource(R.string.delete),
                            buttonText2 = stringResource(R.string.cancel),
                            dismissClick = { orderToDelete = null },
                            buttonLeftClick = {
                                viewModel.getDeleteLeadOrder(orderToDelete)
                                orderToDelete = null
                                deleteOrderConfirmPopup = true
                            },
                        )
                    }
                }

                // ───────────────────────────────
                // 3️⃣ CHOOSE DEVICE
                // ───────────────────────────────
                posComposable<CashSaleRoutes.ChooseDevice, DeviceListViewModelCashSale> { _, viewModel ->
                    val deviceList = viewModel.devices.collectAsState()

                    // openDrawer and packageId are only set together, in the non-cash-sale branch.
                    // onLoadData depends on this when it reads both with !!. A null openDrawer
                    // means the IMEI sheet is closed.
                    var openDrawer by remember { mutableStateOf<DeviceDataCashSale?>(null) }
                    var packageId by remember { mutableStateOf<DeviceDataCashSale.CashSalePackageId?>(null) }

                    DeviceListScreenCashSale(
                        items = deviceList,
                        onRefresh = { viewModel.refreshDevices() },
                        onBackClick = { navController.navigateUp() },
                        onDeviceSelected = { selectedDevice, selectedPackageId ->
                            viewModel.loadModelDetailsCombined(selectedDevice.modelId, null)
                            viewModel.setSelectedPackageId(selectedPackageId)
                            viewModel.clearDeviceAdapterData()
                            if (selectedPackageId.isCashSale) {
                                // Cash-sale packages skip the IMEI sheet and open DeviceDetails
                                // straight away with loadDataAtPin = false.
                                navController.navigate(
                                    CashSaleRoutes.DeviceDetails(
                                        selectedDevice,
                                        isDpEmpty = selectedDevice.isDpEmpty,
                                        isInventory = selectedDevice.isInventory,
                                        leadId = viewModel.routeData.leadId,
                                        orderId = viewModel.routeData.orderId,
                                        categoryId = selectedDevice.categoryId,
                                        inventoryAlertMsg = selectedDevice.inventoryAlertMsg,
                                        selectedPackageId = selectedPackageId,
                                        isMark = viewModel.routeData.isMark,
                                        createdBy = viewModel.routeData.createdBy,
                                        loadDataAtPin = false,
                                    ),
                                )
                            } else {
                                // Other packages open the IMEI selection sheet for this device
                                // instead of navigating.
                                openDrawer = selectedDevice
                                packageId = selectedPackageId
                            }
                        },
                        sharedPrefHelper = sharedPrefHelper,
                    )

                    // This effect is keyed on openDrawer, so picking another device cancels the
                    // running chain and starts a new one. Clearing openDrawer to null runs
                    // nothing. Each step is started only from the callback of the previous one:
                    // inventory check, then model details, then the agent IMEI list.
                    LaunchedEffect(openDrawer) {
                        openDrawer?.let { device ->
                            viewModel.checkInventories(device.modelId) {
                                viewModel.loadModelDetailsCombined(device.modelId, null) {
                                    viewModel.fetchAgentIMEIList(device)
                                }
                            }
                        }
                    }
                    // The sheet stays visible while openDrawer is non-null. onCloseClicked is the
                    // only place here that clears it.
                    if (openDrawer != null) {
                        val imeiList by viewModel.imeiSearchResult.collectAsState()
                        InventoryIMEISelectionScreen(
                            imeiList = imeiList,
                            modifier = Modifier
                                .fillMaxWidth()
                                .fillMaxHeight(.8f),
                            onLoadData = {
                                navController.navigate(
                                    CashSaleRoutes.DeviceDetails(
                                        deviceData = openDrawer!!,
                                        isDpEmpty = openDrawer!!.isDpEmpty,
                                        isInventory = openDrawer!!.isInventory,
                                        leadId = viewModel.routeData.leadId,
                                        orderId = viewModel.routeData.orderId,
                                        categoryId = openDrawer!!.categoryId,
                                        inventoryAlertMsg = openDrawer!!.inventoryAlertMsg,
                                        selectedPackageId = packageId!!,
                                        isMark = viewModel.routeData.isMark,
                                        insuranceModelId = openDrawer!!.insuranceData?.model,
                                        createdBy = viewModel.routeData.createdBy,
                                    ),
                                )
                            },
                            onCloseClicked = { openDrawer = null },
                        )
                    }
                }
                // ───────────────────────────────
                // 3️⃣ SUB CHOOSE DEVICE
                // ───────────────────────────────
                posComposable<CashSaleRoutes.DeviceDetails, DeviceListViewModelCashSale>(
                    typeMap = mapOf(
                        typeOf<DeviceDataCashSale>() to navTypeOf<DeviceDataCashSale>(),
                        typeOf<DeviceDataCashSale.CashSalePackageId>() to navTypeOf<DeviceDataCashSale.CashSalePackageId>(),
                        typeOf<VerifyImeiModel?>() to navTypeOf<VerifyImeiModel?>(true),
                    ),
                ) { _, viewModel ->
                    onDeviceDetails(
                        viewModel = viewModel,
                        navController = navController,
                        activity = this@CashSaleActivity,
                    )
                }
                // ───────────────────────────────
                // 4️⃣ ENROLL SCREEN
                // ───────────────────────────────
                posComposable<CashSaleRoutes.EnrollPage, EnrollViewModelCashSale>(
                    typeMap = mapOf(
                        typeOf<DeviceDataCashSale>() to navTypeOf<DeviceDataCashSale>(),
                        typeOf<DeviceDataCashSale.CashSalePackageId>() to navTypeOf<DeviceDataCashSale.CashSalePackageId>(),
                        typeOf<VerifyImeiModel?>() to navTypeOf<VerifyImeiModel?>(true),
                    ),
                ) { navBackStackEntry, viewModel ->
                    val routeData = navBackStackEntry.toRoute<CashSaleRoutes.EnrollPage>()
                    // The enroll screen receives the device details carried inside the route. That
                    // is why this destination registers NavTypes for the custom types.
                    val deviceDetailData = routeData.deviceDetails
                    val agent = sharedPrefHelper.agentData
                    // This is false when no agent data is stored, as well as when the flag is off.
                    val isInventory = agent?.enableInventoryModule == true
                    EnrollScreenCashSale(
                        isInventory = isInventory,
                        enrollData = deviceDetailData,
                        inventoryModel = routeData.inventoryModel,
                        modifier = Modifier.fillMaxSize(),
                        onNext = {
                            navController.navigate(
                                CashSaleRoutes.PaymentPage(
                                    leadId = routeData.leadId,
                                    orderId = routeData.orderId,
                                    isMark = routeData.isMark,
                                    imeiNo = routeData.imeiNo ?: "",
                                    createdBy = routeData.createdBy,
                                    deviceName = routeData.deviceName,
                                    isBackEnable = true,
                                ),
                            )
                        },
                        onSubmit = { imeiNumber, _, _ ->
                            viewModel.verifySaleImeiCashSale(
                                imei = imeiNumber,
                                modelId = "",
                                leadId = routeData.leadId,
                                inventoryType = "CASH_SALE",
                                navController = navController,
                                activity = this@CashSaleActivity,
                                startRoute = startRoute,
                            )
                        },
                        onBackClick = {
                            this@CashSaleActivity.finish()
                        },
                    )
                }

                // ───────────────────────────────
                // 5️⃣ PAYMENT SCREEN
                // ───────────────────────────────
                posComposable<CashSaleRoutes.PaymentPage, CashSalePaymentViewModel> { _, viewModel ->
                    val context = LocalContext.current
                    // While orderDetails is null only the info_not_available message is shown, not
                    // the payment screen.
                    val orderDetails by viewModel.orderDetails.collectAsState()
                    var showSuccessPopup by remember { mutableStateOf(false) }
                    val paymentPendingAlertState by viewModel.paymentPendingAlertState.collectAsState()

                    // The payment screen is built only once orderDetails has arrived.
                    when {
                        orderDetails != null -> {
                            // remember has no key, so the price pair is computed once, the first
                            // time orderDetails is non-null, and later emissions of orderDetails
                            // do not change it. The cash-sale price wins over totalUpfrontAmount.
                            // For example, crPrefix "Rs" and cashPrice 15000 give ("Rs", "15000").
                            val modelPrice by remember {
                                mutableStateOf<Pair<String?, String?>?>(
                                    when {
                                        // Cash-sale pricing takes priority when present.
                                        orderDetails?.cashSale != null -> {
                                            Pair(
                                                orderDetails?.cashSale?.crPrefix,
                                                orderDetails?.cashSale?.cashPrice?.toString(),
                                            )
                                        }

                                        // Otherwise the generic upfront amount and currency prefix
                                        // are used.
                                        orderDetails != null -> {
                                            Pair(
                                                orderDetails?.currencyPrefix,
                                                orderDetails?.totalUpfrontAmount,
                                            )
                                        }

                                        else -> null
                                    },
                                )
                            }
                            // A null prefix or amount is rendered as empty. For example, ("Rs",
                            // null) shows "Rs".
                            PaymentScreenCashSale(
                                leadId = viewModel.routeData.leadId,
                                orderId = orderDetails!!.orderId ?: "",
                                totalAmount = "${modelPrice?.first ?: ""}${modelPrice?.second ?: ""}",
                                onlinePaymentVendors = orderDetails?.onlinePaymentVendors ?: listOf(),
                                onPaymentInit = {},
                                paymentHandler = { _, _ ->
                                    viewModel.setLoadingValue(false)
                                },
                                onSubmit = {
                                    viewModel.setLoadingValue(true)

                                    viewModel.completePayment(
                                        leadId = orderDetails?.leadId ?: "",
                                        orderId = orderDetails?.orderId ?: "",
                                        errorDescription = null,
                                        isPartialPayment = true,
                                        isSkip = true,
                                    ) { orderPOSStatus, msg ->
                                        viewModel.setLoadingValue(false)

                                        // Every non-null outcome only clears the loading flag. A
                                        // null status leaves the flag already cleared at the top
                                        // of this callback.
                                        when (orderPOSStatus) {
                                            true -> {
                                                viewModel.setLoadingValue(false)
                                            }

                                            false -> viewModel.setLoadingValue(false)
                                            null -> {}
                                        }
                                    }
                                },
                                onPaymentResponse = { paymentResponse, _, _, _ ->
                                    viewModel.setLoadingValue(true)
                                    val newAmt: String =
                                        "${modelPrice?.first}${(
                                            ((orderDetails?.totalUpfrontAmount
                                                ?: "0").replace(",", ".").toDoubleOrNull() ?: 0.0) -
                                                (
                                                    (
                                                        paymentResponse.transactionData.getOrNull(
                                                            0,
                                                        )?.amount
                                                            ?: "0"
                                                    ).replace(",", ".").toDoubleOrNull()
                                                        ?: 0.0
                                                    )
                                        )
                                            .roundToInt()}"
                                    showSuccessPopup = true

                                    val gateWayId =
                                        paymentResponse.transactionData.firstOrNull()?.onlinePaymentGatewayRequestId
                                            ?: ""
                                    val payId = paymentResponse.transactionData.firstOrNull()?.payId
                                    val totalPayment = modelPrice?.second
                                    val orderId = orderDetails?.orderId
                                    val leadId = viewModel.routeData.leadId
                                    val saleId = -1
                                    viewModel.completePayment(
                                        gatewayId = "",
                                        payId = "",
                                        totalPayment = "",
                                        paidAmount = "",
                                        orderId = "",
                                        saleEnrollFlag = false,
                                        leadId = "",
                                        saleId = -1,
                                        errorDescription = null,
                                        isPartialPayment = true,
                                    ) { orderPOSStatus, errorModel ->
                                        val rightAmount = (newAmt.replace(",", ".")) == "Rs0"
                                        // rightAmount is true only when newAmt is exactly "Rs0".
                                        // newAmt is the prefix followed by totalUpfrontAmount
                                        // minus the first transaction's amount, rounded, with
                                        // commas turned into dots and unparseable values read as
                                        // 0. So "1500" upfront with "1500" paid gives "Rs0" and a
                                        // success. With "1000" paid it gives "Rs500", which takes
                                        // the partial-payment message.
                                        when (orderPOSStatus) {
                                            true -> {
                                                viewModel.setLoadingValue(true)
                                                // The full-payment case sends "Payment Success", and
                                                // the partial case sends the partial-completion
                                                // text. Both reuse the gateway and pay ids from the
                                                // first transaction.
                                                viewModel.completeCashSale(
                                                    gatewayId = gateWayId,
                                                    payId = payId ?: "",
                                                    orderID = orderId ?: "",
                                                    leadId = leadId,
                                                    saleId = saleId.toString(),
                                                    isSuccess = rightAmount,
                                                    failMsg =
                                                    if (rightAmount) {
                                                        "Payment Success"
                                                    } else {
                                                        "Your payment has been completed partially."
                                                    },
                                                    deviceName = viewModel.routeData.deviceName,
                                                    totalPayment = totalPayment ?: "",
                                                    paidAmount = orderDetails?.totalUpfrontAmount ?: "",
                                                ) { success, msg ->
                                                    viewModel.setLoadingValue(false)
                                                    // The success popup is shown whatever success value
                                                    // the sale completion returns.
                                                    showSuccessPopup = true
                                                }
                                            }

                                            // If orderPOSStatus is false and the amount is not
                                            // fully paid, errorModel must be non-null, because its
                                            // message is read with !!.
                                            false -> {
                                                viewModel.setLoadingValue(true)
                                                // This mirrors the true branch, except that the
                                                // failure message comes from errorModel when not
                                                // fully paid.
                                                viewModel.completeCashSale(
                                                    gatewayId = gateWayId,
                                                    orderID = orderId ?: "",
                                                    leadId = leadId,
                                                    saleId = saleId.toString(),
                                                    isSuccess = rightAmount,
                                                    payId = payId ?: "",
                                                    failMsg = if (rightAmount) "Payment Success" else errorModel!!.message,
                                                    deviceName = viewModel.routeData.deviceName,
                                                    totalPayment = totalPayment ?: "",
                                                    paidAmount = orderDetails?.totalUpfrontAmount ?: "",
                                                ) { success, msg ->
                                                    viewModel.setLoadingValue(false)
                                                    // The same popup is shown here, regardless of the
                                                    // result.
                                                    showSuccessPopup = true
                                                }
                                            }

                                            // A null status sends nothing further and does not
                                            // reset the loading flag set at the start of
                                            // onPaymentResponse.
                                            null -> {}
                                        }
                                    }
                                },
                                onBackClick = {
                                    this@CashSaleActivity.finish()
                                },
                            )
                        }

                        else -> {
                            // This is the fallback shown until order details are available.
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(POSDimens.spacingLarge),
                                contentAlignment = Alignment.Center,
                            ) {
                                POSSemiBoldText(stringResource(R.string.info_not_available))
                            }
                        }
                    }

                    // Both buttons clear the route data and start a new lead form.
                    // popUpTo(startRoute) inclusive empties the back stack up to and including the
                    // first screen, so back from the new form leaves the activity.
                    if (showSuccessPopup) {
                        CustomAlertDialog(
                            header = stringResource(R.string.payment_successfull),
                            body = stringResource(R.string.payment_success_description),
                            buttonText1 = stringResource(R.string.okay),
                            buttonText2 = stringResource(R.string.dismiss),
                            dismissClick = {
                                showSuccessPopup = false
                                viewModel.updateClearData(viewModel.routeData)
                                navController.navigate(CashSaleRoutes.CreateLead(true)) {
                                    // Inclusive also removes startRoute itself, so the new
                                    // CreateLead is the only entry left.
                                    popUpTo(startRoute) { inclusive = true }
                                    // This prevents a second CreateLead copy if it is already on
                                    // top.
                                    launchSingleTop = true
                                }
                            },
                            buttonLeftClick = {
                                showSuccessPopup = false
                                viewModel.updateClearData(viewModel.routeData)
                                navController.navigate(CashSaleRoutes.CreateLead(true)) {
                                    popUpTo(startRoute) { inclusive = true }
                                    launchSingleTop = true
                                }
                            },
                        )
                    }

                    // The dialog stays until dismissPending clears the state. Without a message
                    // from the state, the default pending text is used.
                    if (paymentPendingAlertState != null) {
                        PaymentPendingDialog(
                            title = stringResource(R.string.payment_pending),
                            message = paymentPendingAlertState?.message ?: stringResource(R.string.payment_pending_desc),
                            onDismiss = {
                                viewModel.dismissPending()
                            },
                            onRetry = {
                                if (paymentPendingAlertState != null) {
                                    (context as Activity).finish()
                                }
                            },
                        )
                    }
                }
            }
        }
        // The prebuilt graph is passed in, so NavHost does not rebuild destinations on
        // recomposition.
        NavHost(navController, graph, modifier)
    }
}
