package com.mivatia.pos.ui.screens.cashsale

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
import com.mivatia.pos.base.BaseViewModel
import com.mivatia.pos.ui.components.POSErrorDialog
import com.mivatia.pos.ui.components.state.POSSuccessDialog
import com.mivatia.pos.ui.dialog.POSUnAuthenticatedDialog
import com.mivatia.pos.ui.navigation.goToLoginAgain
import com.mivatia.pos.ui.screens.cashsale.payment.CashSalePaymentViewModel
import com.mivatia.pos.utils.Utils

/**
 * Adapts a screen body to the route-content signature, giving it the cash-sale payment view model
 * as a BaseViewModel and drawing that model's shared dialogs over it.
 */
class CashSaleScreenContent(
    private val content: @Composable (
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
        viewModel: BaseViewModel
    ) -> Unit, private val handleLoading: Boolean
) : @Composable (
    AnimatedContentScope,
    NavBackStackEntry
) -> Unit {

    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        val context = LocalContext.current
        val viewModel = hiltViewModel<CashSalePaymentViewModel>()
        // Keyed on the view model, so the effect starts once per instance and is cancelled when
        // this leaves composition.
        LaunchedEffect(viewModel) {
            CashSaleScreenEffect(viewModel)
        }
        // Show a pending toast once, then clear it from the view model
        val toastMessage by viewModel.toastMessageState.collectAsState()
        if (!toastMessage.isNullOrBlank()) {
            // Runs during composition, so clearing the message stops every later recomposition
            // from showing it again.
            Utils.showToast(context, toastMessage!!)
            viewModel.clearToastMessage()
        }
        val unAuthenticatedState by viewModel.unAuthenticatedState.collectAsState()
        val noInternetState by viewModel.noInternetState.collectAsState()
        val errorMessage = viewModel.commonErrorMessageState.collectAsState()
        val successMessage = viewModel.successMessageState.collectAsState()
        Surface(modifier = Modifier.fillMaxSize()) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // Composed before the overlays below, which therefore sit above the screen body.
                content.invoke(animatedContentScope, navBackStackEntry, viewModel)
                if (handleLoading && viewModel.isLoadingState.collectAsState().value) {
                    // Cannot be closed by back or an outside tap, and its dismiss handler does
                    // nothing; it goes away only when the loading state turns false.
                    Dialog(
                        onDismissRequest = {},
                        properties = DialogProperties(
                            dismissOnBackPress = false,
                            dismissOnClickOutside = false
                        )
                    ) {
                        LoadingIcon()
                    }
                }
                if (unAuthenticatedState) {
                    POSUnAuthenticatedDialog(stringProvider = viewModel.stringProvider) {
                        // Stored data is cleared first; the login screen opens from the completion
                        // callback.
                        viewModel.clearAllDataAndGotoLogin {
                            context.goToLoginAgain()
                        }
                    }
                }
                if (noInternetState) {
                    POSErrorDialog(
                        stringResource(R.string.oops),
                        stringResource(R.string.not_connected_to_the_internet),
                        Modifier
                    ) {
                        // Each dismiss resets its own state, and clearing that state is the only
                        // way its dialog goes away.
                        viewModel.clearNoInternet()
                    }
                }
                if (!errorMessage.value.isNullOrBlank()) {
                    POSErrorDialog(
                        stringResource(R.string.error),
                        errorMessage.value!!,
                        Modifier
                    ) {
                        viewModel.clearCommonErrorMessage()
                    }
                }
                if (!successMessage.value.isNullOrBlank()) {
                    POSSuccessDialog(
                        stringResource(R.string.success),
                        successMessage.value!!,
                        Modifier
                    ) {
                        viewModel.clearCommonSuccessMessage()
                    }
                }
            }
        }
    }
}
