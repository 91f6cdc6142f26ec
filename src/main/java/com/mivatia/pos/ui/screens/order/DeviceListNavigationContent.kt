/*
 * Builds the device list destination in two layers. A class whose invoke gets a Hilt
 * DeviceViewModel, starts its initialisation and collects its state flows, then hands them to a
 * composable function that draws the list and its dialogs. The two layers share state through the
 * view model, a remembered device id and parked route, and the caller-owned imeiId box. The IMEI
 * verification callback writes the chosen stock id into that box. Package selections go through
 * handler objects that can park a route, which the IMEI sheet navigates to once an IMEI is
 * verified. Each message dialog shows while its state is set and clears that state through a small
 * Function0 action on close.
 */
package com.mivatia.pos.ui.screens.order

import android.app.Activity
import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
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
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.ui.components.POSErrorDialog
import com.mivatia.pos.ui.components.state.POSSuccessDialog
import com.mivatia.pos.ui.dialog.POSUnAuthenticatedDialog
import com.mivatia.pos.ui.navigation.NavigationLoadingContent
import com.mivatia.pos.ui.screens.cashsale.device.InventoryIMEISelectionScreen
import com.mivatia.pos.utils.Utils
import kotlin.jvm.internal.Ref

// Content of the device list destination, followed by the common loading and message dialogs
@Composable
fun DeviceListNavigationContent(
    backStackEntry: NavBackStackEntry,
    viewModel: BaseViewModel,
    handleLoading: Boolean,
    isUnAuthenticated: State<Boolean>,
    context: Context,
    isNoInternet: State<Boolean>,
    errorMessage: State<String?>,
    successMessage: State<String?>,
    activity: Activity,
    leadId: Int,
    sharedPrefHelper: SharedPrefHelper,
    agentData: AgentModel?,
    navHostController: NavHostController,
    imeiId: Ref.ObjectRef<Int?>
) {
    // A full-size Box hosts the list, and the IMEI sheet and each dialog after it are composed
    // only while their condition holds.
    Box(modifier = Modifier.fillMaxSize()) {
        // The cast holds for the class below, which always passes a
        // hiltViewModel<DeviceViewModel>; any other BaseViewModel would throw ClassCastException
        // here.
        val deviceViewModel = viewModel as DeviceViewModel
        // Passed to both selection handlers and sent with the IMEI to verifyIMEI; it starts at 0
        // and survives recomposition through remember.
        val deviceId = remember { mutableStateOf(0) }
        // Route to open after an IMEI is chosen; null hides the IMEI sheet, which is what
        // dismissing the sheet does.
        val showChooseImeiDialog = remember { mutableStateOf<String?>(null) }

        // With inventory on, a package choice parks its route and opens the IMEI sheet; otherwise
        // the package detail opens directly.
        AvailableDeviceList(
            activity,
            leadId,
            deviceViewModel,
            PackageDeviceSelectionHandler(agentData, deviceViewModel, navHostController, deviceId, showChooseImeiDialog),
            CustomPackageSelectionHandler(agentData, deviceViewModel, navHostController, deviceId, showChooseImeiDialog),
            sharedPrefHelper
        )

        // IMEI sheet shown while a route is parked
        if (showChooseImeiDialog.value != null) {
            // Collected only while the sheet shows, so new search results recompose it; a null
            // value gives the sheet a null search model.
            val autoSearchByDevice by deviceViewModel.autoSreachByDevice.collectAsState()
            // The sheet fills the width and 80% of the height.
            InventoryIMEISelectionScreen(
                autoSearchByDevice?.imeiSearchModel,
                modifier = Modifier.fillMaxWidth().fillMaxHeight(0.8f),
                onVerifyImeiClicked = { imei ->
                    // The verified stock id is kept for the package detail and order screens,
                    // then the parked route opens.
                    deviceViewModel.verifyIMEI(imei, deviceId.value, leadId.toString()) {
                        // Ref.ObjectRef is a mutable box shared with whoever built this
                        // destination, so this write is seen outside the composable without
                        // navigation arguments.
                        imeiId.element = it.id
                        // let skips navigation if the route was already cleared before
                        // verification finished.
                        showChooseImeiDialog.value?.let { route -> navHostController.navigate(route) }
                        // Clearing after navigating hides the sheet; clearing first would lose the
                        // route before it is read.
                        showChooseImeiDialog.value = null
                    }
                },
                onDismissRequest = ImeiDialogDismissAction(showChooseImeiDialog)
            )
        }

        // Blocking loader while the view model is busy
        if (handleLoading && viewModel.isLoadingState.collectAsState().value) {
            // Shown only when handleLoading is true and loading is on; with both dismiss flags off
            // and an empty onDismissRequest, only loading turning false removes it.
            Dialog(
                onDismissRequest = {},
                properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
            ) {
                NavigationLoadingContent()
            }
        }

        // Its action wipes all data and goes to login using the context passed in from the class.
        if (isUnAuthenticated.value) {
            POSUnAuthenticatedDialog(
                viewModel.stringProvider,
                ClearAllDataAndGotoLoginAction(viewModel, context)
            )
        }
        // Title and message come from fixed string resources, not from the view model.
        if (isNoInternet.value) {
            POSErrorDialog(
                title = stringResource(R.string.oops),
                message = stringResource(R.string.not_connected_to_the_internet),
                modifier = Modifier,
                onClose = ClearNoInternetAction(viewModel)
            )
        }
        // Read into a local so the isNullOrBlank check smart-casts the message to non-null; an
        // empty or whitespace message shows no dialog.
        val currentErrorMessage = errorMessage.value
        if (!currentErrorMessage.isNullOrBlank()) {
            POSErrorDialog(
                title = stringResource(R.string.error),
                message = currentErrorMessage,
                modifier = Modifier,
                onClose = ClearCommonErrorMessageAction(viewModel)
            )
        }
        // The same pattern as the error message: blank text shows nothing, and closing clears it
        // in the view model.
        val currentSuccessMessage = successMessage.value
        if (!currentSuccessMessage.isNullOrBlank()) {
            POSSuccessDialog(
                title = stringResource(R.string.success),
                message = currentSuccessMessage,
                modifier = Modifier,
                onClose = ClearCommonSuccessMessageAction(viewModel)
            )
        }
    }
}

/**
 * Device list destination: initialises the view model, shows its pending toast and
 * hosts the screen body in a full-size surface.
 */
class DeviceListNavigationContent(
    private val handleLoading: Boolean,
    private val activity: Activity,
    private val leadId: Int,
    private val sharedPrefHelper: SharedPrefHelper,
    private val agentData: AgentModel?,
    private val navHostController: NavHostController,
    private val imeiId: Ref.ObjectRef<Int?>
) {
    /**
     * Takes the animated scope and back stack entry that a composable destination supplies; only
     * the entry is forwarded.
     */
    @Composable
    operator fun invoke(
        composableScope: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        val context: Context = LocalContext.current
        // hiltViewModel scopes the instance to this back stack entry, so it is kept across
        // recompositions while the destination stays on the stack.
        val viewModel: BaseViewModel = hiltViewModel<DeviceViewModel>()
        // Keyed only on the view model, so InitValuesEffect runs once per view model instance, not
        // on every recomposition.
        LaunchedEffect(
            viewModel,
            InitValuesEffect(viewModel)
        )
        // The toast shows during composition and is cleared at once, so the next recomposition
        // reads null and does not show it again.
        val toastText = viewModel.toastMessageState.collectAsState().value
        if (!toastText.isNullOrBlank()) {
            Utils.showToast(context, toastText)
            viewModel.clearToastMessage()
        }
        // These are passed on as State objects, and the inner composable reads each value where it
        // decides on a dialog.
        val unAuthenticatedState = viewModel.unAuthenticatedState.collectAsState()
        val noInternetState = viewModel.noInternetState.collectAsState()
        val commonErrorMessageState = viewModel.commonErrorMessageState.collectAsState()
        val successMessageState = viewModel.successMessageState.collectAsState()
        Surface(
            modifier = Modifier.fillMaxSize()
        ) {
            // With fourteen arguments, this call resolves to the top-level composable, not to the
            // seven-parameter constructor of this class.
            DeviceListNavigationContent(
                it,
                viewModel,
                this.handleLoading,
                unAuthenticatedState,
                context,
                noInternetState,
                commonErrorMessageState,
                successMessageState,
                this.activity,
                this.leadId,
                this.sharedPrefHelper,
                this.agentData,
                this.navHostController,
                this.imeiId
            )
        }
    }
}
