/*
 * Builds the composable content for the payment destination. It gets a Hilt-provided
 * DeviceViewModel, runs the init step once for that view model, and renders EnrollDevice. It then
 * reads the view model's state flows and shows a dialog over the screen for each state that is
 * set: loading, unauthenticated, no internet, error and success. Toast messages are shown and
 * cleared in the same pass. Each dialog's close action clears its own state, which removes the
 * dialog on the next recomposition.
 */
package com.mivatia.pos.ui.screens.order

import android.app.Activity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.mivatia.pos.R
import com.mivatia.pos.base.BaseViewModel
import com.mivatia.pos.models.agent.AgentModel
import com.mivatia.pos.ui.components.POSErrorDialog
import com.mivatia.pos.ui.components.POSProgressItem
import com.mivatia.pos.ui.components.state.POSSuccessDialog
import com.mivatia.pos.ui.dialog.POSUnAuthenticatedDialog
import com.mivatia.pos.utils.Utils

/**
 * Returns a lambda rather than drawing directly, so the parameters are captured and used when the
 * destination is composed. When handleLoading is false, this content never shows the loading
 * dialog.
 */
internal fun paymentNavigationContent(
    orderId: String,
    agentData: AgentModel?,
    leadId: Int,
    handleLoading: Boolean
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {

    val context = LocalContext.current
    val viewModel: BaseViewModel = hiltViewModel<DeviceViewModel>()
    LaunchedEffect(viewModel) {
        // Keyed on viewModel, so the init step runs when the view model is first composed here,
        // not on every recomposition.
        paymentNavigationInitValues(viewModel)
    }
    /* handle log out, internet not connected, toast message and other basic errors */
    val toastMessage by viewModel.toastMessageState.collectAsState()

    // Show error or information messages
    if (!toastMessage.isNullOrBlank()) {
        // The toast is raised during composition. The clear call right after it is what stops a
        // later recomposition from showing the same message again.
        Utils.showToast(context = context, message = toastMessage)
        viewModel.clearToastMessage()
    }
    // check for logout
    val isUnAuthorized by viewModel.unAuthenticatedState.collectAsState()
    // check for net connectivity
    val noInternetState by viewModel.noInternetState.collectAsState()
    val commonErrorMessage by viewModel.commonErrorMessageState.collectAsState()
    val commonSuccessMessage by viewModel.successMessageState.collectAsState()
    // create a surface
    Surface(modifier = Modifier.fillMaxSize()) {
        // The view model is created as DeviceViewModel, so the cast in the EnrollDevice call
        // matches that type. Children after EnrollDevice are drawn above it.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ){
            // Enroll device UI
            EnrollDevice(
                prospectId = leadId,
                orderId = orderId,
                viewModel = viewModel as DeviceViewModel,
                inventoryEnabled = agentData?.enableInventoryModule == true
            )
            // progress view
            if (handleLoading) {
                // Because the dismiss handler is empty and both dismiss flags are false, the
                // progress dialog only goes away when the loading state turns false.
                if (viewModel.isLoadingState.collectAsState().value){
                    //show progress view
                    Dialog(
                        onDismissRequest = {
                            // block user interface here
                        },
                        properties = DialogProperties(
                            // prevent user to close dialog manually
                            dismissOnBackPress = false,
                            // prevent user to close dialog manually
                            dismissOnClickOutside = false
                        ),
                    ) {
                        POSProgressItem(progressColor = MaterialTheme.colorScheme.onBackground)
                    }
                }
            }
            // show unauthorized dialog
            if (isUnAuthorized) {
                // The click clears the data through the view model and then finishes the host only
                // if the context is an Activity. Otherwise the activity stays open.
                POSUnAuthenticatedDialog(
                    stringProvider = viewModel.stringProvider,
                    onClick = {
                        viewModel.clearAllDataAndGotoLogin {
                            (context as? Activity)?.finish()
                        }
                    }
                )
            }
            // show no internet connection error
            if (noInternetState) {
                // Closing calls clearNoInternet, so the dialog stays until the user closes it,
                // even if the connection returns.
                POSErrorDialog(
                    title = stringResource(R.string.oops),
                    message = stringResource(R.string.not_connected_to_the_internet),
                    modifier = Modifier,
                    onClose = viewModel::clearNoInternet,
                )
            }
            // show common error message
            if (!commonErrorMessage.isNullOrBlank()) {
                // The non-null assertion relies on the isNullOrBlank check just above, which reads
                // the same delegated value.
                POSErrorDialog(
                    title = stringResource(R.string.error),
                    message = commonErrorMessage!!,
                    modifier = Modifier,
                    onClose = viewModel::clearCommonErrorMessage,
                )
            }
            // show common success message
            if (!commonSuccessMessage.isNullOrBlank()) {
                // If both an error and a success message are set, both dialogs are composed, and
                // the success dialog comes last, on top.
                POSSuccessDialog(
                    title = stringResource(R.string.success),
                    message = commonSuccessMessage!!,
                    modifier = Modifier,
                    onClose = viewModel::clearCommonSuccessMessage,
                )
            }

        }
    }
}
