/*
 * Builds the navigation destination that shows an order's agreement. The class keeps the route's
 * settings, and its composable invoke gets a Hilt AgreementViewModel, gives it the orderId, asks
 * it for the agreement, then draws AgreementScreen once that state is non-null. State flows from
 * the same view model drive a toast, a blocking loading dialog, an unauthenticated dialog, a
 * no-internet error, a general error and a success dialog. Dismissing or showing most of these
 * calls back into the view model to reset the flag or message that caused them.
 */
package com.mivatia.pos.ui.screens.order.agreement

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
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
import com.mivatia.pos.ui.navigation.NavigationLoadingContent
import com.mivatia.pos.ui.navigation.goToLoginAgain
import com.mivatia.pos.utils.Utils

/**
 * handleLoading decides whether the loading dialog may appear at all, closeScreen receives true
 * when the agreement screen closes, and orderId is copied into the view model before the fetch.
 */
class AgreementNavComposable(
    private val handleLoading: Boolean,
    private val closeScreen: (Boolean) -> Unit,
    private val orderId: String, //order id
    private val navController: NavHostController,
) {

    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        val context = LocalContext.current
        val agreementViewModel = hiltViewModel<AgreementViewModel>()
        // Keyed on the view model, so initValues runs once per view model instance and not on
        // every recomposition.
        LaunchedEffect(agreementViewModel) { agreementViewModel.initValues() }
        //check showing any toast
        val toastMessage = agreementViewModel.toastMessageState.collectAsState()

        // The toast is shown during composition and the message is cleared right away, so the next
        // recomposition sees no message and does not show the same toast again.
        if (!toastMessage.value.isNullOrBlank()) {
            Utils.showToast(
                context,
                toastMessage.value
            )

            agreementViewModel.clearToastMessage()
        }

        //error dialog
        val unAuthenticatedState = agreementViewModel.unAuthenticatedState.collectAsState()
        val noInternetState = agreementViewModel.noInternetState.collectAsState()
        val commonErrorMessageState =
            agreementViewModel.commonErrorMessageState.collectAsState()
        val commonSuccessMessageState =
            agreementViewModel.successMessageState.collectAsState()


        Surface(modifier = Modifier.fillMaxSize()) {


            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {

                val agreementState = agreementViewModel.agreement.collectAsState()
                // orderId is set just before getAgreement inside one effect keyed on the view
                // model, so the fetch runs once per instance with this route's order id.
                LaunchedEffect(agreementViewModel) {
                    agreementViewModel.orderId = orderId
                    agreementViewModel.getAgreement()
                }

                // Until the agreement arrives, only the dialogs below can appear; this check is
                // also what makes the non-null assertion on the next call hold.
                if (agreementState.value != null) {
                    // remember keeps the same close lambda across recompositions until closeScreen
                    // changes, while onNavigateBack below is rebuilt on each pass.
                    val onClose = remember(closeScreen) {
                        {
                            closeScreen(true)
                        }
                    }

                    val onNavigateBack: () -> Unit = {
                        navController.popBackStack()
                    }

                    AgreementScreen(
                        agreementState.value!!,
                        modifier = Modifier.fillMaxSize(),
                        onClose,
                        onNavigateBack
                    )
                }


                //loading
                if (handleLoading && agreementViewModel.isLoadingState.collectAsState().value) {
                    // Back press and outside taps are disabled and onDismissRequest does nothing,
                    // so this dialog goes away only when isLoadingState turns false.
                    Dialog(
                        onDismissRequest = {},
                        properties = DialogProperties(
                            dismissOnBackPress = false,
                            dismissOnClickOutside = false
                        )
                    ) {
                        NavigationLoadingContent()
                    }
                }


                //error dialog
                if (unAuthenticatedState.value)
                    // Confirming clears stored data through the view model and passes a callback
                    // that opens the login flow again.
                    POSUnAuthenticatedDialog(agreementViewModel.stringProvider) {
                        agreementViewModel.clearAllDataAndGotoLogin {
                            goToLoginAgain(context)
                        }
                    }

                if (noInternetState.value) POSErrorDialog(
                    title = stringResource(R.string.oops),
                    message = stringResource(id = R.string.not_connected_to_the_internet),
                    modifier = Modifier
                ) {
                    // Clearing the flag is what hides this dialog on the next recomposition.
                    agreementViewModel.clearNoInternet()
                }

                val commonErrorMessage = commonErrorMessageState.value
                // Null or blank messages show nothing, and dismissing clears the message so the
                // dialog does not come back.
                if (!commonErrorMessage.isNullOrBlank()) {
                    POSErrorDialog(
                        title = stringResource(R.string.error),
                        message = commonErrorMessage,
                        modifier = Modifier
                    ) {
                        agreementViewModel.clearCommonErrorMessage()
                    }
                }

                val commonSuccessMessage = commonSuccessMessageState.value
                // Follows the same rule as the error message: only non-blank text is shown, and
                // dismissing clears it.
                if (!commonSuccessMessage.isNullOrBlank()) {
                    POSSuccessDialog(
                        title = stringResource(R.string.success),
                        message = commonSuccessMessage,
                        modifier = Modifier,
                        dismiss = {
                            agreementViewModel.clearCommonSuccessMessage()
                        })
                }

            }//box

        }


    }
}
