/*
 * Wraps a navigation destination's screen in a full-size Surface and Box and gets a BaseViewModel
 * through Hilt. It overlays shared dialogs that are driven by that view model's state flows. The
 * screen content is drawn first, so the loading, unauthenticated, no-internet, error and success
 * dialogs draw above it. Each dialog's dismiss action calls a matching clear method on the view
 * model, and the dialog stays only while its state still asks for it.
 */
package com.mivatia.pos.ui.navigation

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
import com.mivatia.pos.utils.Utils

/**
 * Returns a lambda instead of drawing directly, so a navigation graph can use it as a destination
 * body. Content receives the back-stack entry and the shared view model, and handleLoading decides
 * whether the blocking loading dialog can appear.
 */
fun posComposableContent(
    content: @Composable (NavBackStackEntry, BaseViewModel) -> Unit,
    handleLoading: Boolean
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val context = LocalContext.current
    val viewModel = hiltViewModel<BaseViewModel>()

    LaunchedEffect(key1 = viewModel) {
        // Keyed on the view model, so this runs when the destination first composes and again only
        // if a different view model instance is returned, not on every recomposition.
        viewModel.initValues()
    }

    val toastMessage = viewModel.toastMessageState.collectAsState().value

    // The toast is shown once, then cleared so it is not repeated on recomposition
    if (toastMessage.isNullOrBlank().not()) {
        // The !! cannot fail here because the blank check above already excludes null.
        Utils.showToast(context, toastMessage!!)
        viewModel.clearToastMessage()
    }

    val isUnAuthenticated = viewModel.unAuthenticatedState.collectAsState()
    val noInternet = viewModel.noInternetState.collectAsState()
    val errorMessage by viewModel.commonErrorMessageState.collectAsState()
    val successMessage by viewModel.successMessageState.collectAsState()

    Surface(modifier = Modifier.fillMaxSize()) {

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Drawn first, so every overlay composed after it in this Box appears on top of the
            // screen.
            content(it, viewModel)

            if (handleLoading) {
                // Collected only when handleLoading is true, so screens that pass false never
                // observe isLoadingState here.
                val isLoading = viewModel.isLoadingState.collectAsState()
                if (isLoading.value) {
                    // The empty onDismissRequest and the disabled back and outside taps keep this
                    // dialog up until isLoadingState becomes false.
                    Dialog(
                        onDismissRequest = { },
                        properties = DialogProperties(
                            dismissOnBackPress = false,
                            dismissOnClickOutside = false
                        )
                    ) {
                        NavigationLoadingContent()
                    }
                }
            }

            if (isUnAuthenticated.value) {
                POSUnAuthenticatedDialog(viewModel.stringProvider) {
                    // Login navigation happens only inside the callback given to
                    // clearAllDataAndGotoLogin, so it depends on that method invoking it.
                    viewModel.clearAllDataAndGotoLogin {
                        goToLoginAgain(context)
                    }
                }
            }
            if (noInternet.value) {
                POSErrorDialog(
                    title = stringResource(R.string.oops),
                    message = stringResource(R.string.not_connected_to_the_internet),
                    modifier = Modifier
                ) {
                    viewModel.clearNoInternet()
                }
            }

            // Blank strings count as no message. If both an error and a success message are set,
            // both dialogs show together.
            if (errorMessage.isNullOrBlank().not()) {
                POSErrorDialog(
                    title = stringResource(R.string.error),
                    message = errorMessage!!,
                    modifier = Modifier
                ) {
                    viewModel.clearCommonErrorMessage()
                }
            }

            if (successMessage.isNullOrBlank().not()) {
                POSSuccessDialog(
                    title = stringResource(R.string.success),
                    message = successMessage!!,
                    modifier = Modifier
                ) {
                    viewModel.clearCommonSuccessMessage()
                }
            }
        }
    }
}
