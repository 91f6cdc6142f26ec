package com.mivatia.pos.ui.screens.order

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.mivatia.pos.R
import com.mivatia.pos.base.BaseViewModel
import com.mivatia.pos.models.agent.AgentModel
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.ui.components.POSBottomSheet
import com.mivatia.pos.ui.components.POSErrorDialog
import com.mivatia.pos.ui.components.state.POSSuccessDialog
import com.mivatia.pos.ui.dialog.POSUnAuthenticatedDialog
import com.mivatia.pos.ui.navigation.Routes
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
    agentData: AgentModel,
    navHostController: NavHostController,
    imeiId: Ref.ObjectRef<String?>
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // The caller must pass a DeviceViewModel, or this cast throws ClassCastException.
        val deviceViewModel = viewModel as DeviceViewModel
        // A non-null device opens the bottom sheet, and null closes it, which is what dismissing
        // the sheet does.
        val searchOpenModel = remember { mutableStateOf<PullSecondaryDeviceModel?>(null) }
        // -1 means no row is selected.
        val selectedPosition = remember { mutableStateOf(-1) }

        // The first callback lets pullDeviceLock decide whether to open the sheet or go to the
        // lock/unlock screen. The second always opens the sheet.
        AvailableDeviceList(
            activity,
            leadId,
            deviceViewModel,
            { device, position ->
                deviceViewModel.pullDeviceLock(
                    agntId = agentData.agentId,
                    imeiId = device.imeiNo,
                    onNavigateToBottomSheet = {
                        selectedPosition.value = position
                        searchOpenModel.value = device
                    },
                    onNavigateToLockUnlock = {
                        navHostController.navigate(Routes.LockUnlockScreen.route)
                    }
                )
            },
            { device, position ->
                deviceViewModel.autoSreachByDevice.value = device
                // autoSreachByDevice is set first so the sheet collects the chosen device when it
                // opens.
                selectedPosition.value = position
                searchOpenModel.value = device
            },
            sharedPrefHelper
        )

        // Bottom sheet shown while a device is selected
        if (searchOpenModel.value != null) {
            // This is collected only while the sheet is shown.
            val modifiedEmiNftList by deviceViewModel.autoSreachByDevice.collectAsState()
            POSBottomSheet(
                modifier = Modifier.fillMaxWidth().fillMaxHeight(0.8f),
                onDismiss = {
                    searchOpenModel.value = null
                },
                content = {
                    AutoSearchByUI(
                        modifiedEmiNftList,
                        imeiId,
                        deviceViewModel,
                        searchOpenModel,
                        selectedPosition,
                        leadId,
                        onNavigateToLockUnlock = {
                            navHostController.navigate(Routes.LockUnlockScreen.route)
                        }
                    )
                }
            )
        }

        // Blocking loader while the view model is busy
        if (handleLoading && viewModel.isLoadingState.collectAsState().value) {
            // The dialog ignores dismiss, back press and outside taps, so it closes only when
            // isLoadingState turns false. When handleLoading is false the state is never
            // collected.
            Dialog(
                onDismissRequest = {},
                properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
            ) {
                LoadingProgressIndicator()
            }
        }

        // Each check below is independent, so several dialogs can be shown at the same time.
        if (isUnAuthenticated.value) {
            POSUnAuthenticatedDialog(
                viewModel.stringProvider,
                ClearAllDataAndGotoLoginAction(viewModel, context)
            )
        }
        if (isNoInternet.value) {
            POSErrorDialog(
                title = stringResource(R.string.oops),
                message = stringResource(R.string.not_connected_to_the_internet),
                modifier = Modifier,
                onClose = ClearNoInternetAction(viewModel)
            )
        }
        // The value is read once so the check and the shown text agree. A null or blank message
        // shows nothing.
        val currentErrorMessage = errorMessage.value
        if (!currentErrorMessage.isNullOrBlank()) {
            POSErrorDialog(
                title = stringResource(R.string.error),
                message = currentErrorMessage,
                modifier = Modifier,
                onClose = ClearCommonErrorMessageAction(viewModel)
            )
        }
        // The value is read once so the check and the shown text agree. A null or blank message
        // shows nothing.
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
