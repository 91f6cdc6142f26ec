/*
 * Builds the order-placement screen for a device picked earlier. The public composable gets the
 * Hilt view model, turns its state flows into Compose states, shows any pending toast, and passes
 * everything to a private class whose invoke draws the content. invoke reads the navigation
 * arguments, decodes the order item and shows PlaceOrder only when both the upfront value and the
 * item exist. It then layers the loading, unauthenticated, no-internet, error and success dialogs
 * on top. The no-internet, error and success dialogs each clear their own state through the model
 * on dismiss, so they vanish on the next recomposition.
 */
package com.mivatia.pos.ui.screens.order

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.mivatia.pos.R
import com.mivatia.pos.base.BaseViewModel
import com.mivatia.pos.models.agent.AgentModel
import com.mivatia.pos.models.devices.DeviceList
import com.mivatia.pos.models.devices.PlaceOrderResponse
import com.mivatia.pos.ui.components.POSErrorDialog
import com.mivatia.pos.ui.components.state.POSSuccessDialog
import com.mivatia.pos.ui.dialog.POSUnAuthenticatedDialog
import com.mivatia.pos.ui.navigation.goToLoginAgain
import com.mivatia.pos.utils.Utils
import com.google.gson.Gson
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import kotlin.jvm.internal.Ref

/**
 * Bundles every input the screen needs so that invoke can read them as fields; invoke is its only
 * member.
 */
private class DeviceListScreenContent(
    private val entry: NavBackStackEntry,
    private val model: BaseViewModel,
    private val handleLoading: Boolean,
    private val isUnAuthenticated: State<Boolean>,
    private val context: Context,
    private val isNoInternet: State<Boolean>,
    private val errorMessage: State<String?>,
    private val successMessage: State<String?>,
    private val agentData: AgentModel?,
    private val imeiId: Ref.ObjectRef<Int?>,
    private val mContext: Activity,
    private val leadId: Int,
    private val moveToNextActivity: (String) -> Unit,
    private val navHostController: NavHostController
) {

    @Composable
    fun invoke() {
        Box(Modifier.fillMaxSize()) {

            // This cast holds because the public composable passes its DeviceViewModel as model;
            // any other BaseViewModel would throw ClassCastException here.
            val deviceListModel = model as DeviceViewModel

            val orderItemJson = entry.arguments?.getString("orderItem")
            // Bundle.getFloat gives 0f for a missing key, so emi is null only when the entry has
            // no arguments at all.
            val emi = entry.arguments?.getFloat("customUpfront")
            val planType = entry.arguments?.getString("ARG_PLAN_TYPE")

            // Decode and deserialize orderItem
            val decoded = URLDecoder.decode(orderItemJson, StandardCharsets.UTF_8.toString())
            // The argument holds URL-encoded JSON, which Gson maps onto DeviceList once it has
            // been decoded.
            val orderItem = decoded?.let {
                Gson().fromJson(
                    decoded,
                    DeviceList::class.java
                )
            }
            // Without both values the Box holds only the dialogs below, and no order form is
            // shown.
            if (emi != null) {
                if (orderItem != null) {
                    PlaceOrder(
                        activity = mContext,
                        deviceInfo = orderItem,
                        prospectId = leadId,
                        inventoryEnabled = agentData?.enableInventoryModule == true,
                        imeiID = imeiId.element,
                        planType = planType,
                        customUpfront = emi,
                        onBackClicked = { navHostController.popBackStack() },
                        // The new order's id goes on to the next activity.
                        onOrderSubmitted = remember(moveToNextActivity){
                            { response: PlaceOrderResponse ->
                                moveToNextActivity(response.data.orderId)
                            }
                        },
                        viewModel = deviceListModel
                    )
                }
            }

            // The short-circuit means the loading flow is collected only when the caller asked
            // this screen to handle loading.
            if (handleLoading && model.isLoadingState.collectAsState().value) {
                // Back press and outside taps cannot close it, and onDismissRequest is empty, so
                // only the loading state turning false removes the loader.
                val dlgSize = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
                // Blocking loader while the view model is busy
                Dialog(onDismissRequest = {}, properties = dlgSize) {
                    CircularProgressIndicator()
                }
            }

            if (isUnAuthenticated.value) {
                // On confirm the model clears stored data first, and the login screen opens only
                // from inside that callback.
                POSUnAuthenticatedDialog(model.stringProvider, onSuccess = {
                    model.clearAllDataAndGotoLogin {
                        goToLoginAgain(context)
                    }
                })
            }

            if (isNoInternet.value) {
                // Dismissing clears the flag, which is what hides this dialog.
                POSErrorDialog(stringResource(R.string.oops), stringResource(id = R.string.not_connected_to_the_internet),
                    Modifier,
                    onDismiss = {
                        model.clearNoInternet()
                    })
            }

            val errorMsg =  errorMessage.value
            // A blank message counts as no error, so an empty string never opens a dialog.
            if (!errorMsg.isNullOrBlank()) {
                POSErrorDialog(stringResource(id = R.string.error), errorMessage.value!!,
                    Modifier,
                    onDismiss = {
                        model.clearCommonErrorMessage()
                    })
            }

            val successMsg =  successMessage.value
            // Same rule as the error dialog: null or blank shows nothing, and dismiss clears the
            // message.
            if (!successMsg.isNullOrBlank()) {
                POSSuccessDialog(stringResource(id = R.string.success), successMessage.value!!,
                    Modifier,
                    onDismiss = {
                        model.clearCommonSuccessMessage()
                    })
            }
        }
    }
}

/**
 * Entry point for the route: wires the view model's state into the private content class and wraps
 * it in a full-size Surface.
 */
@Composable
fun DeviceListScreenContent(
    backStackEntry: NavBackStackEntry,
    handleLoading: Boolean,
    agentData: AgentModel?,
    imeiId: Ref.ObjectRef<Int?>,
    mContext: Activity,
    leadId: Int,
    moveToNextActivity: (imei: String) -> Unit,
    navHostController: NavHostController,
) {
    val context = LocalContext.current
    val viewModel: DeviceViewModel = hiltViewModel()
    val baseViewModel: BaseViewModel = viewModel

    // Keyed on the view model, so initValues runs once per view model instance rather than on
    // every recomposition.
    LaunchedEffect(viewModel) { baseViewModel.initValues() }

    val toastText by baseViewModel.toastMessageState.collectAsState()
    // The toast is shown during composition and the message is cleared right away, so the next
    // recomposition does not show it again.
    if (!toastText.isNullOrBlank()) {
        Utils.showToast(context, toastText.toString())
        baseViewModel.clearToastMessage()
    }

    // These states stay as they are until the content's dialogs clear them.
    val is401 = baseViewModel.unAuthenticatedState.collectAsState()
    val noInternet = baseViewModel.noInternetState.collectAsState()
    val commonError = baseViewModel.commonErrorMessageState.collectAsState()
    val commonSuccess = baseViewModel.successMessageState.collectAsState()

    Surface(modifier = Modifier.fillMaxSize()) {
        // A new content object is built on each recomposition, and invoke is called on it at once.
        DeviceListScreenContent(
            entry = backStackEntry,
            model = baseViewModel,
            handleLoading = handleLoading,
            isUnAuthenticated = is401,
            context = context,
            isNoInternet = noInternet,
            errorMessage = commonError,
            successMessage = commonSuccess,
            agentData = agentData,
            imeiId = imeiId,
            mContext = mContext,
            leadId = leadId,
            moveToNextActivity = moveToNextActivity,
            navHostController = navHostController,
        ).invoke()
    }
}
