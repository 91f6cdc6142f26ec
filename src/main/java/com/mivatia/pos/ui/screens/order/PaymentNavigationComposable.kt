/*
 * Shows the device enrollment screen for a lead and order, with loading, sign-in, no-internet,
 * error and success dialogs drawn over it from one DeviceViewModel's state flows. The view model
 * is created through Hilt and initialised once, and its flows are collected as state so that the
 * dialogs appear whenever those values change. Each dialog's dismiss action calls the view model's
 * matching clear method, and the loading dialog appears only when the caller passes handleLoading.
 */
package com.mivatia.pos.ui.screens.order

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry

import com.mivatia.pos.R
import com.mivatia.pos.models.agent.AgentModel
import com.mivatia.pos.ui.components.CommonLoadingLayout
import com.mivatia.pos.ui.components.POSErrorDialog
import com.mivatia.pos.ui.components.state.POSSuccessDialog
import com.mivatia.pos.ui.dialog.POSUnAuthenticatedDialog
import com.mivatia.pos.ui.navigation.goToLoginAgain
import com.mivatia.pos.utils.Utils

@Composable
fun AnimatedContentScope.PaymentNavigationComposable(
    entry: NavBackStackEntry,
    handleLoading: Boolean,
    leadId: Int,
    orderId: String,
    agentData: AgentModel?
) {

    val context = LocalContext.current
    val deviceViewModel = hiltViewModel<DeviceViewModel>()
    // Keyed on the view model instance, so initValues runs once for that instance and not on every
    // recomposition.
    LaunchedEffect(deviceViewModel) {
        deviceViewModel.initValues()
    }

    // Handling toast messages
    val toastMessage by deviceViewModel.toastMessageState.collectAsState()
    // This runs directly in composition rather than in an effect, so the toast is cleared straight
    // after it is shown; otherwise it would show again on each recomposition while the same
    // message stays set.
    if (!toastMessage.isNullOrBlank()) {
        Utils.showToast(context, toastMessage)
        deviceViewModel.clearToastMessage()
    }

    // Handling UI states
    val isShowUnAuthenticatedDialog by deviceViewModel.unAuthenticatedState.collectAsState()
    val isShowNoInternetDialog by deviceViewModel.noInternetState.collectAsState()
    val commonErrorMessage by deviceViewModel.commonErrorMessageState.collectAsState()
    val successMessage by deviceViewModel.successMessageState.collectAsState()

    Surface(modifier = Modifier.fillMaxSize()) {
        Box(modifier = Modifier.fillMaxSize()) {
            // inventoryEnabled is true only when agentData is non-null and its flag is true, so a
            // missing agent turns inventory off.
            EnrollDevice(
                prospectId = leadId,
                orderId = orderId,
                viewModel = deviceViewModel,
                inventoryEnabled = agentData?.enableInventoryModule == true
            )
            // Loading Dialog
            if (handleLoading && deviceViewModel.isLoadingState.collectAsState().value) {
                // Back press and outside taps are both disabled and onDismissRequest does nothing,
                // so this dialog closes only when isLoadingState becomes false or handleLoading is
                // false.
                Dialog(
                    onDismissRequest = {},
                    properties = DialogProperties(
                        dismissOnBackPress = false,
                        dismissOnClickOutside = false
                    )
                ) { CommonLoadingLayout(modifier = Modifier.size(size = 100.dp)) }
            }

            // Unauthorized Dialog
            if (isShowUnAuthenticatedDialog) {
                // The dialog's action sends the user to log in again.
                POSUnAuthenticatedDialog(deviceViewModel.stringProvider) {
                    context.goToLoginAgain()
                }
            }
            // No Internet Dialog
            if (isShowNoInternetDialog) {
                POSErrorDialog(
                    title = stringResource(R.string.oops),
                    description = stringResource(R.string.not_connected_to_the_internet),
                    modifier = Modifier
                ) {
                    // Dismissing the dialog calls clearNoInternet on the view model.
                    deviceViewModel.clearNoInternet()
                }
            }

            // Error Dialog
            if (!commonErrorMessage.isNullOrBlank()) {
                // The non-null assertion below relies on the isNullOrBlank check just above, which
                // tests the same delegated value.
                POSErrorDialog(
                    title = stringResource(R.string.error),
                    description = commonErrorMessage!!,
                    modifier = Modifier
                ) {
                    deviceViewModel.clearCommonErrorMessage()
                }
            }

            // Success Dialog
            if (!successMessage.isNullOrBlank()) {
                // The success dialog works the same way as the error dialog, and its dismiss
                // action calls clearCommonSuccessMessage.
                POSSuccessDialog(
                    title = stringResource(R.string.success),
                    description = successMessage!!,
                    modifier = Modifier
                ) {
                    deviceViewModel.clearCommonSuccessMessage()
                }
            }
        }
    }

}
