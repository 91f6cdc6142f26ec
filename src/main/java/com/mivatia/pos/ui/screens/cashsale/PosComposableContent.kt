/*
 * Wraps a screen's composable content in a full-size surface and draws the shared view-model
 * states over it: a blocking loading dialog, toasts, an unauthenticated dialog, a no-internet
 * dialog, and error and success dialogs. invoke gets the view model from Hilt and starts its
 * initialization once. It then collects each state flow and draws the content before the dialogs,
 * so the dialogs appear above it. Each dialog's dismiss callback calls the view model's matching
 * clear method.
 */
package com.mivatia.pos.ui.screens.cashsale

import android.content.Intent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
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
import com.mivatia.pos.ui.screens.cashsale.enroll.EnrollViewModelCashSale
import com.mivatia.pos.utils.Utils

/**
 * The content lambda receives the animation scope, the back stack entry and the shared view model.
 * handleLoading decides whether this wrapper shows the loading dialog.
 */
class PosComposableContent(
    private val content: @Composable AnimatedContentScope.(NavBackStackEntry, BaseViewModel) -> Unit,
    private val handleLoading: Boolean
) {
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        val context = LocalContext.current
        // The view model is always resolved as EnrollViewModelCashSale and typed as BaseViewModel.
        // Every wrapped screen gets the instance scoped to the current navigation back stack
        // entry.
        val baseViewModel: BaseViewModel = hiltViewModel<EnrollViewModelCashSale>()

        // Keyed on the view model instance, so initValues runs once per instance instead of on
        // every recomposition.
        LaunchedEffect(baseViewModel) {
            baseViewModel.initValues()
        }

        val toastMessageState = baseViewModel.toastMessageState.collectAsState()
        // Null or blank messages are skipped. After a toast is shown, clearToastMessage is called
        // on the view model.
        if (!toastMessageState.value.isNullOrBlank()) {
            Utils.showToast(context, toastMessageState.value.toString())
            baseViewModel.clearToastMessage()
        }

        val unAuthenticatedState = baseViewModel.unAuthenticatedState.collectAsState()

        val noInternetState = baseViewModel.noInternetState.collectAsState()

        val commonErrorMessageState = baseViewModel.commonErrorMessageState.collectAsState()

        val commonSuccessMessageState = baseViewModel.successMessageState.collectAsState()

        Surface(modifier = Modifier.fillMaxSize()) {
            Box(modifier = Modifier.fillMaxSize()) {
                // Content is composed first inside the Box so the dialogs composed after it sit on
                // top.
                content.invoke(
                    animatedVisibilityScope,
                    navBackStackEntry,
                    baseViewModel
                )

                if (handleLoading) {
                    // The loading flow is only collected here when handleLoading is true. Back
                    // press and outside clicks are both disabled and onDismissRequest is empty, so
                    // the user cannot close this dialog.
                    if (baseViewModel.isLoadingState.collectAsState().value) {
                        Dialog(
                            onDismissRequest = {},
                            properties = DialogProperties(
                                false,
                                false
                            )
                        ) {
                            CircularProgressIndicator()
                        }
                    }
                }
                if (unAuthenticatedState.value) {
                    POSUnAuthenticatedDialog(
                        baseViewModel.stringProvider
                    ) {
                        // Once the view model's clear-and-login step runs its callback, the app's
                        // launcher activity is relaunched. NEW_TASK with CLEAR_TASK starts a fresh
                        // task and removes the existing activities. If the package has no launch
                        // intent, nothing is started.
                        baseViewModel.clearAllDataAndGotoLogin {
                            // Restart the app from its launcher entry
                            context.packageManager.getLaunchIntentForPackage(context.packageName)?.let { intent ->
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                context.startActivity(intent)
                            }
                        }
                    }
                }

                if (noInternetState.value) {
                    POSErrorDialog(
                        stringResource(R.string.oops),
                        stringResource(R.string.not_connected_to_the_internet),
                        Modifier,
                    ) {
                        baseViewModel.clearNoInternet()
                    }
                }

                if (!commonErrorMessageState.value.isNullOrBlank()) {
                    // The !! relies on the isNullOrBlank check just above, made on the same
                    // collected state.
                    POSErrorDialog(
                        stringResource(R.string.error),
                        commonErrorMessageState.value!!,
                        Modifier,
                    ) {
                        baseViewModel.clearCommonErrorMessage()
                    }
                }

                if (!commonSuccessMessageState.value.isNullOrBlank()) {
                    POSSuccessDialog(
                        stringResource(R.string.success),
                        commonSuccessMessageState.value!!,
                        Modifier,
                    ) {
                        baseViewModel.clearCommonSuccessMessage()
                    }
                }

            }
        }
    }
}
