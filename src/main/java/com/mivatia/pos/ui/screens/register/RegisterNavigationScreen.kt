/*
 * Shows the DOBScreen step of the register flow as a navigation destination, with the view model's
 * shared UI states laid over it. A DOBViewModel comes from Hilt and is initialized once. The
 * recipient and session key are read from the back-stack arguments and passed to DOBScreen along
 * with a LeadCreatedHandler as its success callback. Around the screen sit the toast, loading,
 * unauthenticated, no-internet, error and success states, each collected as Compose state and
 * cleared through its matching view model call. A missing recipient pops the back stack instead of
 * drawing the screen.
 */
package com.mivatia.pos.ui.screens.register

import android.content.Context
import android.util.Log
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.navigation.NavHostController
import com.mivatia.pos.R
import com.mivatia.pos.base.BaseViewModel
import com.mivatia.pos.ui.components.POSErrorDialog
import com.mivatia.pos.ui.components.state.POSSuccessDialog
import com.mivatia.pos.ui.dialog.POSUnAuthenticatedDialog
import com.mivatia.pos.ui.navigation.NavigationLoadingContent
import com.mivatia.pos.ui.navigation.goToLoginAgain
import com.mivatia.pos.utils.Utils

/**
 * Holds the navigation controller, activity, context and flags that the destination needs, so the
 * composable entry point only takes what navigation supplies per call.
 */
internal class RegisterNavigationView(
    private val handleLoading: Boolean,
    private val navController: NavHostController,
    private val isCashSaleOrder: Boolean,
    private val activity: RegisterActivity,
    private val activityContext: Context,
) {
    /**
     * As an operator, invoke lets an instance be called directly as composable content with the
     * animation scope and back-stack entry.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        val context = LocalContext.current
        // Typed as BaseViewModel so the shared state flows below are read through the base type;
        // the DOB-specific calls use the cast further down.
        val viewModel: BaseViewModel = hiltViewModel<DOBViewModel>()

        // Keyed on the view model instance, so initValues runs once for that instance rather than
        // on every recomposition.
        LaunchedEffect(viewModel) {
            viewModel.initValues()
        }

        val toastMessageObserver = viewModel.toastMessageState.collectAsState()
        // The toast is raised during composition, and clearing the message right after is what
        // stops a later recomposition from showing the same text again.
        if (!toastMessageObserver.value.isNullOrBlank()) {
            Utils.showToast(
                context = context,
                message = toastMessageObserver.value.toString()
            )
            viewModel.clearToastMessage()
        }
        val unAuthenticatedState = viewModel.unAuthenticatedState.collectAsState()
        val noInternetState = viewModel.noInternetState.collectAsState()
        val commonErrorMessageState = viewModel.commonErrorMessageState.collectAsState()
        val successMessageState = viewModel.successMessageState.collectAsState()
        Surface(modifier = Modifier.fillMaxSize()) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                // This cast matches the type requested from hiltViewModel above.
                val dobViewModel = viewModel as DOBViewModel
                // Both arguments come out as nullable strings, null when the key is absent from
                // the entry's arguments.
                val recipient = backStackEntry.arguments?.getString("ARG_RECIPIENT")
                val sessionKey = backStackEntry.arguments?.getString("ARG_SESSION_KEY")
                Log.e("TAG", "dob recipient ${recipient}")

                if(recipient == null){
                    navController.popBackStack()
                }else{
                    // A null session key is forwarded as an empty string.
                    DOBScreen(
                        viewModel = dobViewModel,
                        recipient,
                        onSuccess = LeadCreatedHandler(isCashSaleOrder, activity, activityContext, recipient, sessionKey ?: "")
                    )
                }




                // The && short-circuits, so when handleLoading is false the loading flow is never
                // collected here.
                if (handleLoading && viewModel.isLoadingState.collectAsState().value) {
                    // With an empty dismiss callback and both dismiss flags off, the dialog cannot
                    // be closed by the user and stays until isLoadingState becomes false.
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

                // The dialog's action asks the view model to clear all data and hands it the
                // navigation back to login as the follow-up callback.
                if (unAuthenticatedState.value) {
                    POSUnAuthenticatedDialog(
                        stringProvider = viewModel.stringProvider,
                        clearDataAndLoginAction = {
                            viewModel.clearAllDataAndGotoLogin {
                                context.goToLoginAgain()
                            }
                        }
                    )
                }

                if (noInternetState.value) {
                    POSErrorDialog(
                        title = stringResource(id = R.string.oops),
                        message = stringResource(id = R.string.not_connected_to_the_internet),
                        modifier = Modifier,
                        onPositiveBtnClick = {
                            viewModel.clearNoInternet()
                        }
                    )
                }

                // The value is read once into a local so the same text is checked and shown; after
                // the blank check, the ?: "" only satisfies the nullable type.
                val commonError = commonErrorMessageState.value
                if (commonError.isNullOrBlank().not()) {
                    POSErrorDialog(
                        title = stringResource(id = R.string.error),
                        message = commonError ?: "",
                        modifier = Modifier,
                        onPositiveBtnClick = {
                            viewModel.clearCommonErrorMessage()
                        }
                    )
                }

                val successMessage = successMessageState.value
                // Same pattern as the error dialog: the positive button clears the success
                // message, which removes the dialog on the next state update.
                if (successMessage.isNullOrBlank().not()) {
                    POSSuccessDialog(
                        title = stringResource(id = R.string.success),
                        message = successMessage ?: "",
                        modifier = Modifier,
                        onPositiveBtnClick = {
                            viewModel.clearCommonSuccessMessage()
                        }
                    )
                }
            }
        }
    }
}
