/*
 * Shows the OTP verification screen for the recipient named in the navigation arguments, then
 * draws the shared view-model dialogs over it in one full-size box. Each dialog appears while its
 * state is set, and its dismiss action calls the matching clear method on the view model.
 */
package com.mivatia.pos.ui.screens.register

import android.content.Context

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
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

@Composable
fun RegisterNavigationContent(
    backStackEntry: NavBackStackEntry,
    viewModel: BaseViewModel,
    handleLoading: Boolean,
    isUnAuthenticated: State<Boolean>,
    context: Context,
    isNoInternet: State<Boolean>,
    errorMessage: State<String?>,
    successMessage: State<String?>,
    navController: NavHostController,
    isCashSaleOrder: Boolean,
    registerActivity: RegisterActivity,
    applicationContext: Context
) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // The cast throws ClassCastException if any other BaseViewModel subtype is passed, so
        // callers must supply a VerifyOTPViewModel.
        val viewModelVal = viewModel as VerifyOTPViewModel
        // Null when the entry has no arguments or no ARG_RECIPIENT string.
        val recipient = backStackEntry.arguments?.getString("ARG_RECIPIENT")
        if (recipient != null) {
            // On success, control moves to VerifyOtpResultHandler, which is passed the cash-sale
            // flag and this activity.
            VerifyOTPScreen(
                viewModel = viewModelVal,
                recipient = recipient,
                onEditNumberClick = {
                    navController.navigateUp()
                },
                onVerifySuccess = VerifyOtpResultHandler(
                    navController,
                    recipient,
                    isCashSaleOrder,
                    registerActivity,
                    applicationContext
                )
            )
        } else {
            // With no recipient there is nothing to verify, so this destination is removed from
            // the back stack.
            navController.popBackStack()
        }

        // Blocking progress dialog while the view model is loading
        if (handleLoading && viewModel.isLoadingState.collectAsState().value) {
            // Back press and outside taps are disabled and the dismiss request does nothing, so
            // the dialog goes away only when isLoadingState turns false.
            Dialog(
                onDismissRequest = {},
                properties = DialogProperties(
                    dismissOnBackPress = false,
                    dismissOnClickOutside = false
                )
            ) {
                CircularProgressIndicator()
            }
        }

        if (isUnAuthenticated.value) {
            // Confirming clears all stored data first, then opens login from the given context in
            // the completion callback.
            POSUnAuthenticatedDialog(viewModel.stringProvider) {
                viewModel.clearAllDataAndGotoLogin {
                    goToLoginAgain(context)
                }
            }
        }

        if (isNoInternet.value) {
            POSErrorDialog(
                stringResource(R.string.oops),
                stringResource(R.string.not_connected_to_the_internet),
                Modifier
            ) {
                // Resetting the no-internet flag is what removes this dialog.
                viewModel.clearNoInternet()
            }
        }

        // Null or blank messages show nothing, which is what lets the !! below hold.
        if (!errorMessage.value.isNullOrBlank()) {
            POSErrorDialog(
                stringResource(R.string.error),
                errorMessage.value!!,
                Modifier
            ) {
                viewModel.clearCommonErrorMessage()
            }
        }

        // Drawn after the other dialogs, so it can stack above them if several states are set at
        // once.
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
