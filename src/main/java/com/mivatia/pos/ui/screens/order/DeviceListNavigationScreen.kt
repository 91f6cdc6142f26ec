/*
 * Registers the order detail destination for OrderListRoute and draws it. A Hilt view model is
 * created for the destination, initialised and asked to fetch the lead's order, and the card shows
 * that order once it is loaded, with the passed-in order shown until then. Each overlay follows
 * one of the view model's state flows, and dismissing a message dialog calls the matching clear
 * method. deviceDetailContent draws the same overlays for a view model and callbacks supplied by
 * its caller, and starts no loading itself.
 */
package com.mivatia.pos.ui.screens.order

import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.mivatia.pos.R
import com.mivatia.pos.models.order.LocalOrderModel
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.ui.components.POSErrorDialog
import com.mivatia.pos.ui.components.state.POSSuccessDialog
import com.mivatia.pos.ui.dialog.POSUnAuthenticatedDialog
import com.mivatia.pos.ui.navigation.NavigationLoadingContent
import com.mivatia.pos.ui.screens.dashboard.orders.OrderDetailsCard
import com.mivatia.pos.utils.Utils
import kotlinx.serialization.Serializable

/**
 * Setting handleLoading to false hides the loading dialog, and leadId is used both for the first
 * fetch and for reloads from the card.
 */
fun NavGraphBuilder.deviceListNavigationScreen(
    handleLoading: Boolean = true,
    ordersData: LocalOrderModel? = null,
    mContext: Activity,
    sharedPrefHelper: SharedPrefHelper,
    leadId:Int,
    navHostController: NavHostController,
) {
    // The serializable route object identifies this destination, and the lambda is its composable
    // content.
    composable<OrderListRoute> {

        val context = LocalContext.current

        // hiltViewModel scopes the instance to this destination's back stack entry, so
        // recompositions get the same view model.
        val deviceListModel = hiltViewModel<DeviceViewModel>()
        // Keyed on the view model, so initValues runs once for each instance rather than on every
        // recomposition.
        LaunchedEffect(deviceListModel) {
            deviceListModelEffect(deviceListModel)
        }
        val toastMessage = deviceListModel.toastMessageState.collectAsState()
        if (!toastMessage.value.isNullOrBlank()) {
            Utils.showToast(context, toastMessage.value)
            deviceListModel.clearToastMessage()
        }
        // Collected here so that each change recomposes this content and shows or hides the
        // matching dialog below.
        val unAuthenticatedState = deviceListModel.unAuthenticatedState.collectAsState()
        val noInternetState = deviceListModel.noInternetState.collectAsState()
        val commonErrorMessageState = deviceListModel.commonErrorMessageState.collectAsState()
        val successMessageState = deviceListModel.successMessageState.collectAsState()

        Surface(
            modifier = androidx.compose.ui.Modifier.fillMaxSize()
        ) {
            Box(
                modifier = androidx.compose.ui.Modifier.fillMaxSize(),
                contentAlignment = androidx.compose.ui.Alignment.TopStart
            ) {

                // Keyed on Unit, so the fetch starts once when this content enters composition and
                // recompositions do not repeat it.
                LaunchedEffect(Unit) {
                    deviceListModel.fetchOrderDetails(leadId)
                }

                // Reading the value here recomposes the card whenever the view model publishes a
                // new order.
                val order = deviceListModel.ordersDetail.collectAsState().value
                // The passed-in order is shown until the loaded one is available.
                (order ?: ordersData)?.let {

                    // The seventh argument is called with an Int that this lambda ignores, because
                    // reloading always uses the destination's leadId; the eighth navigates away
                    // and closes the activity.
                    OrderDetailsCard(mContext,
                        deviceListModel,
                        it,
                        "",
                        sharedPrefHelper,
                        Modifier.fillMaxSize(),
                        {
                            deviceListModel.getOrderByLeadId(leadId)
                        }, {
                            // popUpTo with inclusive removes CustomerVerificationRoute and every
                            // entry above it before OrderListRoute is pushed.
                            navHostController.navigate(OrderListRoute) {
                                popUpTo(CustomerVerificationRoute::class){ inclusive = true}
                            }
                            // The hosting activity is finished right after the navigation call, so
                            // the whole screen closes.
                            mContext.finish()
                    })

                }

                if (handleLoading && deviceListModel.isLoadingState.collectAsState().value) {
                    // DialogProperties(false, false) turns off dismissal by back press and by
                    // outside click, and onDismissRequest does nothing, so the dialog stays open
                    // until isLoadingState turns false.
                    androidx.compose.ui.window.Dialog(
                        onDismissRequest = { },
                        properties = DialogProperties(false, false)
                    ) {
                        NavigationLoadingContent()
                    }
                }

                if (unAuthenticatedState.value) {
                    // Each time the dialog's action fires, a new DeviceListLoginAgainAction is
                    // built with the composition's context and invoked at once.
                    POSUnAuthenticatedDialog(deviceListModel.stringProvider, {
                        DeviceListLoginAgainAction(context)()
                    })
                }

                if (noInternetState.value) {
                    // Dismissing clears the flag in the view model; while the flag stays true, the
                    // dialog is composed again.
                    POSErrorDialog(
                        stringResource(id = R.string.oops),
                        stringResource(R.string.not_connected_to_the_internet),
                        Modifier,
                        onDismiss = {
                            deviceListModel.clearNoInternet()
                        })
                }

                if (!commonErrorMessageState.value.isNullOrBlank()) {
                    // The !! holds because isNullOrBlank returned false for the same value, and
                    // the text is shown as given rather than taken from resources.
                    POSErrorDialog(
                        stringResource(id = R.string.error),
                        commonErrorMessageState.value!!,
                        Modifier,
                        onDismiss = {
                            deviceListModel.clearCommonErrorMessage()
                        })
                }
                if (!successMessageState.value.isNullOrBlank()) {
                    // If both messages are set, both dialogs are composed, with the success dialog
                    // after the error dialog.
                    POSSuccessDialog(
                        stringResource(id = R.string.success),
                        successMessageState.value!!,
                        Modifier,
                        onDismiss = {
                            deviceListModel.clearCommonSuccessMessage()
                        })
                }
            }
        }
    }
}

/**
 * Content of the order detail destination: the order loaded for the lead, or the one passed in
 * until it arrives, with the view model's toast, loading and message dialogs over it.
 */
@Composable
fun deviceDetailContent(
    ordersData: LocalOrderModel?,
    mContext: Activity,
    sharedPrefHelper: SharedPrefHelper,
    leadId: Int,
    navHostController: NavHostController,
    viewModel: DeviceViewModel,
    onSwipeRefresh: (Int) -> Unit,
    onDeleteSuccess: () -> Unit
) {
    val context = LocalContext.current
    val toastMessage = viewModel.toastMessageState.collectAsState()
    // Cleared right after showing, so the next recomposition does not repeat the toast.
    if (!toastMessage.value.isNullOrBlank()) {
        Utils.showToast(context, toastMessage.value)
        viewModel.clearToastMessage()
    }
    val unAuthenticatedState = viewModel.unAuthenticatedState.collectAsState()
    val noInternetState = viewModel.noInternetState.collectAsState()
    val commonErrorMessageState = viewModel.commonErrorMessageState.collectAsState()
    val successMessageState = viewModel.successMessageState.collectAsState()

    Surface(modifier = Modifier.fillMaxSize()) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // Unlike the destination above, this content starts no fetch and only shows whatever
            // ordersDetail holds.
            val order = viewModel.ordersDetail.collectAsState().value
            // Nothing is drawn while neither the loaded nor the passed-in order exists.
            (order ?: ordersData)?.let {
                // The refresh and delete callbacks are passed through unchanged, which leaves
                // reloading and navigation to the caller.
                OrderDetailsCard(
                    mContext,
                    viewModel,
                    it,
                    "",
                    sharedPrefHelper,
                    Modifier.fillMaxSize(),
                    onSwipeRefresh,
                    onDeleteSuccess
                )
            }

            // There is no handleLoading flag here, so the loading dialog is shown whenever the
            // view model is loading.
            if (viewModel.isLoadingState.collectAsState().value) {
                // Only the end of loading closes it.
                Dialog(onDismissRequest = { }, properties = DialogProperties(false, false)) {
                    NavigationLoadingContent()
                }
            }

            if (unAuthenticatedState.value) {
                // The login-again action here is a ClearAllDataAction built from the view model
                // and context, instead of the DeviceListLoginAgainAction used by the destination.
                POSUnAuthenticatedDialog(viewModel.stringProvider, ClearAllDataAction(viewModel, context))
            }

            // Each dialog clears its own state on dismiss, which closes it.
            if (noInternetState.value) {
                // These dialogs take their close handler as onClose, where the destination above
                // passes onDismiss.
                POSErrorDialog(
                    stringResource(id = R.string.oops),
                    stringResource(R.string.not_connected_to_the_internet),
                    Modifier,
                    onClose = { viewModel.clearNoInternet() })
            }
            // The error text comes straight from the view model, while the title comes from string
            // resources.
            if (!commonErrorMessageState.value.isNullOrBlank()) {
                POSErrorDialog(
                    stringResource(id = R.string.error),
                    commonErrorMessageState.value!!,
                    Modifier,
                    onClose = { viewModel.clearCommonErrorMessage() })
            }
            // Calling clearCommonSuccessMessage is what removes this dialog.
            if (!successMessageState.value.isNullOrBlank()) {
                POSSuccessDialog(
                    stringResource(id = R.string.success),
                    successMessageState.value!!,
                    Modifier,
                    onClose = { viewModel.clearCommonSuccessMessage() })
            }
        }
    }
}

/** Type-safe route of the order details destination that deviceListNavigationScreen registers. */
@Serializable
data object OrderListRoute

/** Type-safe route of the customer verification step, popped with the order details on exit. */
@Serializable
data object CustomerVerificationRoute
