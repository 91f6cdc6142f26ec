/*
 * Renders a navigation destination that shows the cash payment screen and the overlays driven by a
 * DeviceViewModel. The view model comes from Hilt, is initialized once, and is passed to
 * CashPayment, so that screen's actions update the flows collected here. Each flow's value decides
 * whether a toast, the loading dialog, the login prompt, an error dialog or a success dialog
 * appears. Each dismiss callback clears the state that raised its dialog, so the next
 * recomposition removes it. Both CashPayment callbacks pop this destination off the stack.
 */
package com.mivatia.pos.ui.screens.order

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
import androidx.navigation.NavHostController
import com.mivatia.pos.R
import com.mivatia.pos.ui.components.POSErrorDialog
import com.mivatia.pos.ui.components.state.POSSuccessDialog
import com.mivatia.pos.ui.dialog.POSUnAuthenticatedDialog
import com.mivatia.pos.ui.navigation.goToLoginAgain
import com.mivatia.pos.utils.Utils

/**
 * handleLoading decides whether this screen draws its own blocking loading dialog; leadId reaches
 * CashPayment as prospectId.
 */
internal class PaymentActivityPaymentNavigationInvokePosComposableDefault1(
    private val handleLoading: Boolean, private val activity: PaymentActivity, private val leadId: Int, private val orderId: String, private val navHostController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
    ) {
        val context = LocalContext.current
        // hiltViewModel scopes the view model to the current back stack entry, so the same
        // instance survives recomposition while this destination stays on the stack.
        val viewModel = hiltViewModel<DeviceViewModel>()

        // init values
        LaunchedEffect(viewModel) {
            // Keyed on viewModel, so this runs once when the destination enters composition and
            // runs again only if a different view model instance is supplied.
            viewModel.initValues()
        }

        /**
         * toast from viewmodel
         */
        val toastMessage by viewModel.toastMessageState.collectAsState()

        // The toast is shown during composition and the message is cleared at once, so the next
        // recomposition sees a blank value and does not show the toast again.
        if (!toastMessage.isNullOrBlank()) {
            Utils.showToast(context, toastMessage!!)
            viewModel.clearToastMessage()
        }

        // Each of these flags drives its own overlay below; they are checked independently, so
        // several dialogs can be shown together when more than one state is set.
        val unAuthenticatedState by viewModel.unAuthenticatedState.collectAsState()
        val noInternetErrorState by viewModel.noInternetState.collectAsState()
        val commonErrorMessageState by viewModel.commonErrorMessageState.collectAsState()
        val successMessageState by viewModel.successMessageState.collectAsState()

        Surface(
            modifier = Modifier.fillMaxSize()
        ) {
            // content
            Box(modifier = Modifier.fillMaxSize()) {
                CashPayment(
                    activity = activity,
                    prospectId = leadId,
                    orderId = orderId,
                    viewModel = viewModel,
                    onPaymentVerify = {
                        navHostController.navigateUp()
                    },
                    onPlaceOrderReceipt = {
                        navHostController.navigateUp()
                    }
                )
                // Loading state is collected only when handleLoading is true; otherwise this
                // screen never shows the loading dialog.
                if (handleLoading) {
                    // show loading dialog
                    val isLoading by viewModel.isLoadingState.collectAsState()
                    if (isLoading) {
                        // The dialog has no content and ignores back press, outside taps and
                        // dismiss requests, so it blocks input until isLoading turns false.
                        Dialog(
                            onDismissRequest = {},
                            properties = DialogProperties(
                                dismissOnBackPress = false, dismissOnClickOutside = false
                            )
                        ) {
                        }
                    }
                }
                // handle all the error and success here
                if (unAuthenticatedState) {
                    POSUnAuthenticatedDialog(stringProvider = viewModel.stringProvider) {
                        // Confirming asks the view model to clear stored data and passes
                        // goToLoginAgain with this screen's context as the step to run afterwards.
                        viewModel.clearAllDataAndGotoLogin { goToLoginAgain(context) }
                    }
                }

                if (noInternetErrorState) {
                    POSErrorDialog(
                        title = stringResource(R.string.oops),
                        message = stringResource(R.string.not_connected_to_the_internet),
                        modifier = Modifier,
                        onDismiss = { viewModel.clearNoInternet() }
                    )
                }

                // The isNullOrBlank check means the message is non-null where it is used below; a
                // blank message shows no dialog.
                if (!commonErrorMessageState.isNullOrBlank()) {
                    POSErrorDialog(
                        title = stringResource(R.string.error),
                        message = commonErrorMessageState!!,
                        modifier = Modifier,
                        onDismiss = { viewModel.clearCommonErrorMessage() }
                    )
                }

                // Dismissing clears the success message, which hides this dialog on the next
                // recomposition.
                if (!successMessageState.isNullOrBlank()) {
                    POSSuccessDialog(
                        title = stringResource(R.string.success),
                        message = successMessageState!!,
                        modifier = Modifier,
                        onDismiss = { viewModel.clearCommonSuccessMessage() }
                    )
                }
            }
        }
    }
}
