/*
 * Wraps a navigation destination's content in a full-screen surface tied to a Hilt view model of
 * type T, and overlays the shared feedback UI that the view model's state flows drive. Toasts are
 * shown once and then cleared. A loading spinner, unauthenticated, no-internet, error and success
 * dialogs are each drawn on top of the content. Each of these appears when its flag or message is
 * set, and its confirm action calls back into the view model.
 */
package com.mivatia.pos.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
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
import androidx.navigation.NavBackStackEntry
import com.mivatia.pos.R
import com.mivatia.pos.base.BaseViewModel
import com.mivatia.pos.ui.components.POSErrorDialog
import com.mivatia.pos.ui.components.state.POSSuccessDialog
import com.mivatia.pos.ui.dialog.POSUnAuthenticatedDialog
import com.mivatia.pos.utils.Utils

/**
 * T is reified so that hiltViewModel can resolve the concrete subclass, which requires the
 * function to be inline. The content lambda is noinline and receives that same instance typed as
 * BaseViewModel.
 */
@Composable
inline fun <reified T : BaseViewModel> AnimatedContentScope.PosComposable(
    handleLoading: Boolean = true,
    noinline content: @Composable AnimatedContentScope.(entry: NavBackStackEntry, baseViewModel: BaseViewModel) -> Unit,
    backStackEntry: NavBackStackEntry
) {
    val context = LocalContext.current
    val baseViewModel: T = hiltViewModel()
    // Keyed on the view model instance, so the effect starts once per instance rather than on
    // every recomposition.
    LaunchedEffect(baseViewModel) {
        posComposableEffect(baseViewModel)
    }
    val toastMessage = baseViewModel.toastMessageState.collectAsState().value
    // The toast is shown during composition and the message is cleared right away, so the next
    // recomposition reads null or blank and does not repeat it.
    if (!toastMessage.isNullOrBlank()) {
        Utils.showToast(context, toastMessage)
        baseViewModel.clearToastMessage()
    }
    val isUnAuthenticated = baseViewModel.unAuthenticatedState.collectAsState().value
    val isNoInternet = baseViewModel.noInternetState.collectAsState().value
    val errorMessage = baseViewModel.commonErrorMessageState.collectAsState().value
    val successMessage = baseViewModel.successMessageState.collectAsState().value

    Surface(modifier = Modifier.fillMaxSize()) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // Content is drawn first, so the dialogs declared after it appear above it in the Box.
            content(this@PosComposable, backStackEntry, baseViewModel)
            // The spinner appears only when the caller leaves handleLoading true and the loading
            // state is true.
            if (handleLoading && baseViewModel.isLoadingState.collectAsState().value
            ) {
                // Back press and outside taps cannot dismiss the spinner, so it stays until
                // isLoadingState turns false.
                Dialog(
                    onDismissRequest = NavigationDismissRequest,
                    properties = DialogProperties(
                        dismissOnBackPress = false,
                        dismissOnClickOutside = false
                    ),
                    content = {
                        CircularProgressIndicator()
                    }
                )
            }

            // Confirming clears data through the view model, which is handed a callback that calls
            // goToLoginAgain with the current context.
            if (isUnAuthenticated) {
                POSUnAuthenticatedDialog(
                    baseViewModel.stringProvider,
                    { baseViewModel.clearAllDataAndGotoLogin { goToLoginAgain(context) } }
                )
            }

            if (isNoInternet) {
                POSErrorDialog(
                    stringResource(R.string.oops),
                    stringResource(R.string.not_connected_to_the_internet),
                    confirmButtonAction = { baseViewModel.clearNoInternet() }
                )
            }

            // The conditions are independent, so several dialogs can be open at once.
            if (!errorMessage.isNullOrBlank()) {
                POSErrorDialog(
                    stringResource(R.string.error), errorMessage, confirmButtonAction = { baseViewModel.clearCommonErrorMessage() }
                )
            }

            if (!successMessage.isNullOrBlank()) {
                POSSuccessDialog(
                    stringResource(R.string.success),
                    successMessage,
                    confirmButtonAction = { baseViewModel.clearCommonSuccessMessage() }
                )
            }
        }
    }
}
