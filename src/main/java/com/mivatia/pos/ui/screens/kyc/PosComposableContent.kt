/*
 * Draws the KYC upload screen and stacks the common view-model dialogs over it inside one
 * full-size Box. When the upload screen reports completion, it navigates to the KYC success route,
 * and its confirm callback runs onBackClick. The loading, unauthenticated, no-internet, error and
 * success dialogs each appear from a flag or message that the caller passes in. Dismissing a
 * dialog calls the matching clear method on the view model, which is expected to reset that state
 * so the dialog leaves on the next recomposition.
 */
package com.mivatia.pos.ui.screens.kyc

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.mivatia.pos.R
import com.mivatia.pos.base.BaseViewModel
import com.mivatia.pos.ui.components.POSErrorDialog
import com.mivatia.pos.ui.components.state.POSSuccessDialog
import com.mivatia.pos.ui.dialog.POSUnAuthenticatedDialog
import com.mivatia.pos.ui.navigation.goToLoginAgain
import com.mivatia.pos.ui.routes.KycRoutes

/**
 * The State parameters are read through .value inside invoke, so their changes recompose this
 * content.
 */
class PosComposableContent(
    private val entry: NavBackStackEntry,
    private val viewModel: BaseViewModel,
    private val handleLoading: Boolean,
    private val isUnAuthenticated: State<Boolean>,
    private val context: Context,
    private val isNoInternet: State<Boolean>,
    private val errorMessage: State<String?>,
    private val successMessage: State<String?>,
    private val recipient:String,
    private val sessionKey:String,
    private val activity: UploadKycActivity,
    private val onBackClick:()->Unit,
    private val navController: NavHostController
){
    @Composable
    operator fun invoke() {
        Box(modifier = Modifier.fillMaxSize()) {

            // The cast requires viewModel to be an UploadKycViewModel, and any other BaseViewModel
            // throws ClassCastException here. launchSingleTop stops a repeated completion from
            // pushing a second success screen while one is already on top.
            UploadKycScreen(viewModel = viewModel as UploadKycViewModel, recipient = recipient, sessionKey = sessionKey, activity = activity, onKycCompleted = {
                navController.navigate(KycRoutes.KycSuccess.route) { launchSingleTop = true }
            }, onConfirm = onBackClick)

            // handleLoading is fixed at construction, so when it is false, isLoadingState is never
            // collected and no spinner appears.
            if (handleLoading) {
                val isLoading by viewModel.isLoadingState.collectAsState()
                if (isLoading) {
                    // Non-dismissable loading dialog
                    Dialog(
                        onDismissRequest = {},
                        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
                    ) {
                        CircularProgressIndicator()
                    }
                }
            }

            // Check for un-authenticated state
            if (isUnAuthenticated.value) {
                // Navigation to login is passed as the callback of clearAllDataAndGotoLogin, not
                // called directly, so clearing the data comes first.
                POSUnAuthenticatedDialog(
                    stringProvider = viewModel.stringProvider,
                    onLoginAgain = {
                        viewModel.clearAllDataAndGotoLogin { goToLoginAgain(context) }
                    }
                )
            }

            // Dismissing calls clearNoInternet on the view model, which should reset isNoInternet
            // and hide this dialog.
            if (isNoInternet.value) {
                POSErrorDialog(
                    title = stringResource(R.string.oops),
                    message = stringResource(R.string.not_connected_to_the_internet),
                    modifier = Modifier,
                    onDismiss = {
                        viewModel.clearNoInternet()
                    }
                )
            }

            // A null or blank message shows no dialog. For example, "   " fails isNotBlank and is
            // skipped.
            errorMessage.value?.let {
                if (it.isNotBlank()) {
                    POSErrorDialog(
                        title = stringResource(R.string.error),
                        message = it,
                        modifier = Modifier,
                        onDismiss = { viewModel.clearCommonErrorMessage() }
                    )
                }
            }


            // The same null-or-blank rule applies here, and dismissing clears the success message
            // through the view model.
            successMessage.value?.let {
                if (it.isNotBlank()) {
                    POSSuccessDialog(
                        title = stringResource(R.string.success),
                        message = it,
                        modifier = Modifier,
                        onDismiss = { viewModel.clearCommonSuccessMessage() }
                    )
                }
            }

        }
    }
}
