/*
 * Registers the three agreement routes on a navigation graph: agreement, agreement terms and sign
 * agreement. The class is a function of NavGraphBuilder, so an instance can be passed wherever a
 * graph-building lambda is expected. The first two routes delegate to other composables, called
 * with the composable scope and back stack entry. The sign route gets a Hilt view model, collects
 * its state flows, and draws the sign screen with loading, error and success dialogs on top. The
 * constructor values are captured by every route.
 */
package com.mivatia.pos.ui.screens.order.agreement

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.mivatia.pos.ui.components.POSErrorDialog
import com.mivatia.pos.ui.components.state.POSSuccessDialog
import com.mivatia.pos.ui.dialog.POSUnAuthenticatedDialog
import com.mivatia.pos.utils.Utils
import com.mivatia.pos.R

/**
 * Builds the agreement navigation graph: agreement, agreement terms and sign agreement screens.
 */
private class AgreementScreenNavigationGraph(private val closeScreen: (Int) -> Unit,
                                             private val orderId: String,
                                             private val navController: NavHostController,
                                             private val prospectId: Int,private val deviceName: String?) :
    Function1<NavGraphBuilder, Unit> {
    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        navGraphBuilder.composable(AgreementRoutes.AgreementScreen.route) {
            // closeScreen is wrapped as a no-argument callback that always passes 0.
            AgreementNavComposable(true, { closeScreen(0) }, orderId, navController)(this, it)
        }
        navGraphBuilder.composable(AgreementRoutes.AgreementTermsScreen.route) {
            AgreementScreenComposable(true, navController)(this, it)
        }
        navGraphBuilder.composable(AgreementRoutes.SignAgreementScreen.route) {
            val context = LocalContext.current
            val viewModel = hiltViewModel<SignAgreementViewModel>()
            // Keyed on the view model, so the effect runs once per view model instance and is not
            // restarted by recomposition.
            LaunchedEffect(viewModel) {
                initAgreementValues(viewModel)
            }
            val toastMessageState = viewModel.toastMessageState.collectAsState()
            // A null or blank message shows nothing.
            toastMessageState.value?.let {
                if (it.isNotBlank()) {
                    Utils.showToast(context = context, toastMessageState.value)
                    // The message is cleared right after the toast so the next recomposition does
                    // not show it again.
                    viewModel.clearToastMessage()
                }
            }
            // These states are collected at the top of the route so that any change recomposes the
            // whole screen and the dialogs below.
            val unAuthenticatedState = viewModel.unAuthenticatedState.collectAsState()
            val noInternetState = viewModel.noInternetState.collectAsState()
            val commonErrorMessageState = viewModel.commonErrorMessageState.collectAsState()
            val successMessageState = viewModel.successMessageState.collectAsState()
            Surface(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                Box(modifier = Modifier.fillMaxSize(),
                    contentAlignment =  Alignment.TopStart ) {
                    LaunchedEffect(viewModel) {
                        // prospectId comes from the constructor, so the same prospect is loaded
                        // every time this route is entered.
                        loadLeadDetails(viewModel,prospectId)
                    }
                    // Both back and terms clicks pop the back stack. A null deviceName is passed
                    // to the upload action as an empty string.
                    SignAgreementScreen(
                        modifier = Modifier.fillMaxSize(),
                        onBackClicked = { navController.popBackStack() }, onUploadClicked =
                            UploadSignedAgreement( viewModel,orderId,prospectId,deviceName.orEmpty(),closeScreen),
                        userName =  readSignerName(viewModel.userName.collectAsState()), onTermsAndConditionsClicked = {
                            navController.popBackStack()
                        })
                    // Loading is handled for this route, so a blocking dialog is shown while loading
                    if (true && readLoading(viewModel.isLoadingState.collectAsState())) {
                        // The dialog ignores dismiss requests and disables back press and outside
                        // clicks, so the screen stays blocked until the loading state turns false.
                        // Its content is an empty Surface.
                        Dialog(
                            onDismissRequest = {},
                            properties = DialogProperties(
                                dismissOnBackPress = false,
                                dismissOnClickOutside = false
                            ),
                            content = {
                                Surface {}
                            }
                        )
                    }
                    if (readUnAuthenticated(unAuthenticatedState)) {
                        // The dismiss action receives the context as well as the view model.
                        POSUnAuthenticatedDialog(
                            stringProvider = viewModel.stringProvider,
                            onDismiss = ClearAllDataAction(viewModel, context)
                        )
                    }
                    if (readNoInternet(noInternetState)) {
                        POSErrorDialog(
                            title = stringResource(R.string.oops),
                            message = stringResource(R.string.not_connected_to_the_internet),
                            modifier = Modifier,
                            onDismiss = ClearNoInternetAction(viewModel),
                        )
                    }
                    // The null-or-blank check guards the `!!` below, which reads the same state
                    // again within the same composition.
                    if (!readErrorMessage(commonErrorMessageState).isNullOrBlank()) {
                        POSErrorDialog(
                            title = stringResource(R.string.error),
                            message = readErrorMessage(commonErrorMessageState)!!,
                            modifier = Modifier,
                            onDismiss = ClearCommonErrorAction(viewModel),
                        )
                    }
                    // The same guard as for the error dialog, so an empty success message shows no
                    // dialog.
                    if (!readSuccessMessage(successMessageState).isNullOrBlank()) {
                        POSSuccessDialog(
                            title = stringResource(R.string.success),
                            message = readSuccessMessage(successMessageState)!!,
                            modifier = Modifier,
                            onDismiss = ClearCommonSuccessAction(viewModel),
                        )
                    }
                }
            }
        }
    }

    /**
     * Each reader returns the state's current value. Because it is called during composition, the
     * calling composable recomposes whenever that value changes.
     */
    private fun readLoading(state: State<Boolean>): Boolean = state.value

    private fun readUnAuthenticated(state: State<Boolean>): Boolean = state.value

    private fun readNoInternet(state: State<Boolean>): Boolean = state.value

    private fun readErrorMessage(state: State<String?>): String? = state.value

    private fun readSuccessMessage(state: State<String?>): String? = state.value

    /**
     * Returns null when the view model has no user name yet; the sign screen receives that null as
     * it is.
     */
    private fun readSignerName(state: State<String?>):
            String? = state.value
}
