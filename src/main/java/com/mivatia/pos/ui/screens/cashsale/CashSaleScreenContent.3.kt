package com.mivatia.pos.ui.screens.cashsale

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.mivatia.pos.R
import com.mivatia.pos.base.BaseViewModel
import com.mivatia.pos.ui.components.POSErrorDialog
import com.mivatia.pos.ui.components.POSLoadingScreen
import com.mivatia.pos.ui.components.state.POSSuccessDialog
import com.mivatia.pos.ui.dialog.POSUnAuthenticatedDialog
import com.mivatia.pos.ui.screens.cashsale.device.DeviceDetailViewModelCashSale
import com.mivatia.pos.utils.Utils

/**
 * Wraps cash sale screen content with shared toast, loading, session, connectivity, error and
 * success overlays, all driven by one view model.
 */
class CashSaleScreenContent(content: @Composable (AnimatedContentScope, NavBackStackEntry, BaseViewModel) -> Unit, handleLoading: Boolean) {
    private val content: @Composable (AnimatedContentScope, NavBackStackEntry, BaseViewModel) -> Unit
    private val handleLoading: Boolean

    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {
        val context = LocalContext.current // Get the Context
        // This same instance is passed to content, so the screen and the overlays observe the same
        // state.
        val viewModel: BaseViewModel = hiltViewModel<DeviceDetailViewModelCashSale>()

        // Keyed on the view model, so initValues runs once per instance rather than on every
        // recomposition.
        LaunchedEffect(viewModel) { viewModel.initValues() }

        // Observe the toast message state
        val toastMessage by viewModel.toastMessageState.collectAsState()
        // Show the toast whenever the state changes
        toastMessage?.takeIf { it.isNotBlank() }?.let {
            // Clearing right after showing stops the same toast from repeating on the next
            // recomposition; null or blank messages show nothing.
            Utils.showToast(context, it)
            viewModel.clearToastMessage()
        }

        // Observe all possible states
        val unAuthenticatedState by viewModel.unAuthenticatedState.collectAsState()
        val internetState by viewModel.noInternetState.collectAsState()
        val commonErrorMessage by viewModel.commonErrorMessageState.collectAsState()
        val commonSuccessMessage by viewModel.successMessageState.collectAsState()

        // UI Layer
        Surface(modifier = Modifier.fillMaxSize()) {
            Box(modifier = Modifier.fillMaxSize()) {
                content.invoke(animatedContentScope, navBackStackEntry, viewModel)

                // When false, loading state is never collected, so no blocking overlay appears.
                if (handleLoading) {
                    val viewModelLoadingState: Boolean by viewModel.isLoadingState.collectAsState()
                    if (viewModelLoadingState) {
                        // The user cannot dismiss this; it closes only when isLoadingState turns
                        // false.
                        Dialog(onDismissRequest = { /* Block dismissal */ },
                            content = { POSLoadingScreen() },
                            properties = DialogProperties(
                                dismissOnBackPress = false,      // Block back button
                                dismissOnClickOutside = false    // Block outside clicks
                            ))
                    }
                }

                if (unAuthenticatedState) {
                    POSUnAuthenticatedDialog(viewModel.stringProvider, GoToLoginAgainAction(context))
                }

                if (internetState) {
                    POSErrorDialog(title = stringResource(R.string.oops),
                        description = stringResource(R.string.not_connected_to_the_internet), modifier = Modifier) {
                        // Each dialog stays open until its state is cleared, so dismissal must
                        // reset it.
                        viewModel.clearNoInternet()
                    }
                }

                commonErrorMessage?.takeIf { it.isNotBlank() }?.let {
                    POSErrorDialog(title = stringResource(R.string.error), description = it, modifier = Modifier) {
                        viewModel.clearCommonErrorMessage()
                    }
                }

                commonSuccessMessage?.takeIf { it.isNotBlank() }?.let {
                    POSSuccessDialog(title = stringResource(R.string.success), description = it, modifier = Modifier) {
                        viewModel.clearCommonSuccessMessage()
                    }
                }
            }

        }
    }

    init {
        this.content = content
        this.handleLoading = handleLoading
    }
}
