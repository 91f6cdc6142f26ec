package com.mivatia.pos.ui.screens.order

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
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
import com.mivatia.pos.models.agent.AgentModel
import com.mivatia.pos.ui.components.POSErrorDialog
import com.mivatia.pos.ui.components.state.POSSuccessDialog
import com.mivatia.pos.ui.dialog.POSUnAuthenticatedDialog
import com.mivatia.pos.utils.Utils

class DeviceListContent(private val handleLoading: Boolean, private val leadId: Int, private val agentData: AgentModel?) {

    @Composable
    fun Content(animatedContentScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {
        val context = LocalContext.current
        val viewModel = hiltViewModel<DeviceViewModel>()
        // Keyed on the view model, so initValues runs once per view model instance and
        // recompositions do not repeat it.
        LaunchedEffect(key1 = viewModel, block = DeviceListInitEffect(viewModel))

        val toastMessage by viewModel.toastMessageState.collectAsState()
        // Blank or null messages show no toast. The message is cleared right after showing so the
        // next recomposition does not toast it again.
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

                // A missing argument gives an empty order id rather than null.
                val orderId = navBackStackEntry.arguments?.getString("ARG_ORDER_ID") ?: ""

                // The inventory module is enabled only when agent data is present and its flag is
                // true.
                EnrollDevice(leadId = leadId, orderId = orderId, viewModel = viewModel, enableInventoryModule = agentData?.enableInventoryModule == true)
                // The loading state is collected only when handleLoading is true. The dialog
                // ignores back presses and outside taps, so it closes only when loading ends.
                if (handleLoading && viewModel.isLoadingState.collectAsState().value) {
                    Dialog(onDismissRequest = {}, properties = DialogProperties(
                        dismissOnBackPress = false, dismissOnClickOutside = false
                    )) { LottieLoader() }
                }
                if (isUnAuthenticated) {
                    POSUnAuthenticatedDialog(viewModel.stringProvider, ClearAllDataAction(viewModel, context))
                }

                if (isNoInternet) {
                    POSErrorDialog(stringResource(R.string.oops), stringResource(R.string.not_connected_to_the_internet), Modifier, dismissAction = ClearNoInternetAction(viewModel))
                }

                // Blank messages show no dialog. The dismiss action receives the view model so it
                // can clear the message.
                commonErrorMessage?.takeIf { it.isNotBlank() }?.let {
                    POSErrorDialog(stringResource(R.string.error), it, Modifier, dismissAction = ClearErrorMessageAction(viewModel))
                }

                successMessage?.takeIf { it.isNotBlank() }?.let {
                    POSSuccessDialog(stringResource(R.string.success), it, Modifier, dismissAction = ClearSuccessMessageAction(viewModel))
                }
            }
        }
    }
}
