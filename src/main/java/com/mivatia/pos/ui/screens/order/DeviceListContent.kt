/*
 * Two Compose builders for one screen share the same pattern: each gets a DeviceViewModel from
 * Hilt, starts a one-off init effect keyed on that view model, collects its toast,
 * unauthenticated, no-internet, error, success and loading state flows, and draws dialogs over a
 * full-size surface. The class version renders EnrollDevice with the lead id and the order id read
 * from the navigation arguments. The function version hands that order id to a callback instead.
 * Toasts are shown once and then cleared in the view model, and every dialog dismisses by clearing
 * its own state there, so the next state emission hides it.
 */
package com.mivatia.pos.ui.screens.order

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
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
import com.mivatia.pos.ui.components.POSErrorDialog
import com.mivatia.pos.ui.components.state.POSSuccessDialog
import com.mivatia.pos.ui.dialog.POSUnAuthenticatedDialog
import com.mivatia.pos.ui.navigation.NavigationLoadingContent
import com.mivatia.pos.utils.Utils

/**
 * Holds per-screen configuration. handleLoading decides whether this screen draws its own loading
 * dialog, and a null agentData turns the inventory option off.
 */
class DeviceListContent(private val handleLoading: Boolean, private val leadId: Int, private val agentData: AgentModel?) {

    @Composable
    fun Content(animatedContentScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {
        val context = LocalContext.current
        val viewModel = hiltViewModel<DeviceViewModel>()
        // Keying on the view model runs the init effect once per view model instance rather than
        // on every recomposition.
        LaunchedEffect(key1 = viewModel, block = DeviceListInitEffect(viewModel))

        val toastMessage by viewModel.toastMessageState.collectAsState()
        // Null or blank messages are skipped. The message is cleared right after the toast so that
        // a later recomposition does not show it again.
        toastMessage?.takeIf { it.isNotBlank() }?.let {
            Utils.showToast(context, it)
            viewModel.clearToastMessage()
        }

        val isUnAuthenticated by viewModel.unAuthenticatedState.collectAsState()
        val isNoInternet by viewModel.noInternetState.collectAsState()

        val commonErrorMessage by viewModel.commonErrorMessageState.collectAsState()
        val successMessage by viewModel.successMessageState.collectAsState()

        Surface(
            modifier = Modifier.fillMaxSize()
        ) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {

                // An empty string is used when the back stack entry has no arguments or no
                // ARG_ORDER_ID.
                val orderId = navBackStackEntry.arguments?.getString("ARG_ORDER_ID") ?: ""

                // Inventory is enabled only when agentData is present and its flag is exactly
                // true. For example, a null agent or a null flag both give false.
                EnrollDevice(prospectId = leadId, orderId = orderId, viewModel = viewModel, inventoryEnabled = agentData?.enableInventoryModule == true)
                // The loading flow is only collected when handleLoading is true. The dialog has an
                // empty dismiss handler and ignores back presses and outside taps, so only the
                // loading state turning false removes it.
                if (handleLoading && viewModel.isLoadingState.collectAsState().value) {
                    Dialog(onDismissRequest = {}, properties = DialogProperties(
                        dismissOnBackPress = false, dismissOnClickOutside = false
                    )) { NavigationLoadingContent() }
                }
                // More than one of the following dialogs can be shown at once, because each one
                // checks its own state independently.
                if (isUnAuthenticated) {
                    POSUnAuthenticatedDialog(viewModel.stringProvider, ClearAllDataAction(viewModel, context))
                }

                if (isNoInternet) {
                    POSErrorDialog(stringResource(R.string.oops), stringResource(R.string.not_connected_to_the_internet), Modifier, dismissAction = ClearNoInternetAction(viewModel))
                }

                // The error dialog appears only for a non-null, non-blank message, and dismissing
                // it clears that message in the view model.
                commonErrorMessage?.takeIf { it.isNotBlank() }?.let {
                    POSErrorDialog(stringResource(R.string.error), it, Modifier, dismissAction = ClearCommonErrorMessageAction(viewModel))
                }

                successMessage?.takeIf { it.isNotBlank() }?.let {
                    POSSuccessDialog(stringResource(R.string.success), it, Modifier, dismissAction = ClearCommonSuccessMessageAction(viewModel))
                }
            }
        }
    }
}

/**
 * Returns a composable with an AnimatedContentScope receiver, so it can be used directly as
 * navigation destination content. Inside it, it is the NavBackStackEntry.
 */
fun deviceListContent(
    handleLoading: Boolean,
    moveToNextActivity: (String) -> Unit,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val context = LocalContext.current

    val viewModel: DeviceViewModel = hiltViewModel()

    LaunchedEffect(viewModel) {
        deviceListModelEffect(viewModel = viewModel)
    }

    val toastMessage by viewModel.toastMessageState.collectAsState()
    toastMessage?.let {
        if (it.isNotBlank()) {
            Utils.showToast(context, it)
            viewModel.clearToastMessage()
        }
    }

    val isUnAuthenticated by viewModel.unAuthenticatedState.collectAsState()
    val isNoInternet by viewModel.noInternetState.collectAsState()
    val commonErrorMessage by viewModel.commonErrorMessageState.collectAsState()
    val successMessage by viewModel.successMessageState.collectAsState()

    Surface(modifier = Modifier.fillMaxSize()) {
        Box(modifier = Modifier.fillMaxSize()) {
            val orderId = it.arguments?.getString("ARG_ORDER_ID") ?: ""

            // This runs once per order id, not on every recomposition, and gets an empty string
            // when the route carries no ARG_ORDER_ID.
            LaunchedEffect(orderId) {
                moveToNextActivity(orderId)
            }

            // Loading state is only observed when this screen handles loading itself.
            if (handleLoading && viewModel.isLoadingState.collectAsState().value) {
                Dialog(
                    onDismissRequest = navigationDismissRequest,
                    properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
                    content = navigationDialogContent(),
                )
            }

            if (isUnAuthenticated) {
                // ClearAllDataAction builds a callable that is invoked inside this lambda, so
                // clearing happens only when the dialog fires its callback.
                POSUnAuthenticatedDialog(stringProvider = viewModel.stringProvider) {
                   ClearAllDataAction(viewModel, context)()
                }
            }

            if (isNoInternet) {
                // The retry button only clears the no-internet flag. Nothing is re-requested here.
                POSErrorDialog(
                    title = stringResource(id = R.string.oops),
                    message = stringResource(id = R.string.not_connected_to_the_internet),
                    modifier = Modifier,
                    onRetryClick = { viewModel.clearNoInternet() },
                )
            }

            commonErrorMessage?.let { message ->
                if (message.isNotBlank()) {
                    POSErrorDialog(
                        title = stringResource(id = R.string.error),
                        message = message,
                        modifier = Modifier,
                        onRetryClick = { viewModel.clearCommonErrorMessage() },
                    )
                }
            }

            successMessage?.let { message ->
                if (message.isNotBlank())
                    // As with errors, a blank success message shows nothing, and clicking clears
                    // the message in the view model.
                    POSSuccessDialog(
                        title = stringResource(id = R.string.success),
                        message = message,
                        modifier = Modifier,
                        onClick = { viewModel.clearCommonSuccessMessage() },
                    )
            }
        }
    }
}

/**
 * Builds the loading dialog body, an 80 dp circular spinner, as a lambda so it can be passed
 * straight to Dialog's content parameter.
 */
fun navigationDialogContent(): @Composable (() -> Unit) = {
    CircularProgressIndicator(
        modifier = Modifier.size(80.dp)
    )
}

// The loading dialog ignores dismiss requests.
val navigationDismissRequest: () -> Unit = {

}
