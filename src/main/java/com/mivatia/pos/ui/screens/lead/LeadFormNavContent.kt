/*
 * Renders two navigation destinations, the lead form and the psychometric form, each as a
 * full-size Surface and Box with the same set of overlay dialogs. Each destination gets its view
 * model through Hilt, starts initialisation in a LaunchedEffect, then collects the view model's
 * toast, loading, unauthenticated, no-internet, error and success states. Each dialog is composed
 * only while its state is set, and its confirm callback goes back to the view model to clear that
 * state. The lead form also starts a load built from formType and leadId. The psychometric form
 * instead needs a lead id taken from the back stack arguments or the constructor.
 */
package com.mivatia.pos.ui.screens.lead

import android.annotation.SuppressLint
import android.app.Activity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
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
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.mivatia.pos.R
import com.mivatia.pos.base.BaseViewModel
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.ui.components.POSErrorDialog
import com.mivatia.pos.ui.components.state.POSSuccessDialog
import com.mivatia.pos.ui.dialog.POSUnAuthenticatedDialog
import com.mivatia.pos.ui.navigation.NavigationComposables
import com.mivatia.pos.ui.navigation.NavigationDismissRequest
import com.mivatia.pos.ui.screens.lead.form.LeadFormScreen
import com.mivatia.pos.ui.screens.lead.form.LeadFormViewModel
import com.mivatia.pos.ui.screens.lead.form.PsychometricFormViewModel
import com.mivatia.pos.utils.Utils
import unnamed.PsychometricFormScreen

/**
 * Navigation-compose content for the lead form (invoke) and the psychometric form
 * (PsychometricContent). Each uses hiltViewModel() for its screen's view model. moveToNextActivity
 * is passed through to the psychometric screen.
 */
internal class LeadFormNavContent(
    private val handleLoading: Boolean,
    private val activity: Activity,
    private val sharedPrefHelper: SharedPrefHelper,
    private val sessionKey: String,
    private val recipient: String,
    private val formType: LeadFormActivity.Companion.LeadFormType,
    private val leadId: Int?,
    private val finishActivity: (leadId: Int, isSubmit: Boolean) -> Unit,
    private val navHostController: NavHostController,
    private val moveToNextActivity: (Int?) -> Unit
) {
    /**
     * Lead form destination, where both parameters go unused. hiltViewModel takes its owner from
     * LocalViewModelStoreOwner, which navigation-compose sets to the current back stack entry.
     */
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val context = LocalContext.current

        val viewModel: LeadFormViewModel = hiltViewModel()

        // Keyed on the view model, so initValues runs once per view model instance and is not
        // repeated on recomposition. A different instance relaunches it.
        LaunchedEffect(viewModel) {
            LeadFormInitEffect(viewModel).invoke()
        }

        // The toast is shown from composition and then cleared at once. The clear call is what
        // keeps later recompositions from showing the same text, as long as it resets the
        // collected state.
        val toastMessage = viewModel.toastMessageState.collectAsState().value
        if (!toastMessage.isNullOrBlank()) {
            Utils.showToast(context, toastMessage)
            viewModel.clearToastMessage()
        }


        // Read eagerly as a Boolean, while the states below are kept as State objects and read
        // inside the Box. Both ways subscribe this composable to changes.
        val isUnAuthenticateDialog = viewModel.unAuthenticatedState.collectAsState().value
        val isNoInternetState = viewModel.noInternetState.collectAsState()

        val isMessageDialog = viewModel.commonErrorMessageState.collectAsState()
        val successMessageDialog = viewModel.successMessageState.collectAsState()

        Surface(
            Modifier.fillMaxSize()
        ) {
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier.fillMaxSize()
            ) {
                // Keyed on Unit, so the load runs once while this content stays in composition and
                // is not relaunched by recomposition.
                LaunchedEffect(key1 = Unit) {
                    LeadFormLoadBlock(
                        viewModel,
                        formType,
                        leadId
                    ).invoke()
                }
                // Finishing is delegated to LeadFormFinishAction, which receives formType,
                // finishActivity and navHostController. The dialogs below are checked
                // independently of each other, so more than one can be composed at the same time.
                LeadFormScreen(
                    activity,
                    sharedPrefHelper, sessionKey, recipient, viewModel,
                    LeadFormFinishAction(formType, finishActivity, navHostController)
                )

                // Full-screen loading overlay while isLoadingState is true, only when handleLoading is set.
                if (handleLoading && viewModel.isLoadingState.collectAsState().value) {
                    // Back press and outside taps cannot close the overlay. It stays until
                    // isLoadingState turns false and the condition drops it from composition.
                    Dialog(
                        onDismissRequest = NavigationDismissRequest,
                        properties = DialogProperties(
                            dismissOnBackPress = false,
                            dismissOnClickOutside = false
                        )
                    ) {
                        NavigationComposables.LoadingCard()
                    }
                }

                if (isUnAuthenticateDialog) {
                    POSUnAuthenticatedDialog(
                        viewModel.stringProvider,
                        LeadFormClearAndLoginAction(viewModel, context)
                    )
                }

                if (isNoInternetState.value) {
                    POSErrorDialog(
                        title = stringResource(id = R.string.oops),
                        content = stringResource(id = R.string.not_connected_to_the_internet),
                        modifier = Modifier,
                        onConfirm = LeadFormClearNoInternetAction(viewModel)
                    )
                }

                // The non-null assertion below relies on this isNullOrBlank check of the same
                // state. A blank message shows no dialog.
                if (!isMessageDialog.value.isNullOrBlank()) {
                    POSErrorDialog(
                        title = stringResource(id = R.string.error),
                        content = isMessageDialog.value!!,
                        modifier = Modifier,
                        onConfirm = LeadFormClearErrorAction(viewModel)
                    )
                }

                if (!successMessageDialog.value.isNullOrBlank()) {
                    POSSuccessDialog(
                        title = stringResource(id = R.string.success),
                        content = successMessageDialog.value!!,
                        modifier = Modifier,
                        onConfirm = LeadFormClearSuccessAction(viewModel)
                    )
                }
            }
        }
    }

    /**
     * Psychometric destination. Unlike invoke it starts no load block, and its lead id comes from
     * leadId(backStackEntry).
     */
    @Composable
    fun PsychometricContent(animatedScope:AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val context = LocalContext.current

        // Screen level view model (share view model)
        val screenViewModel = hiltViewModel<PsychometricFormViewModel>()
        // base screen view model
        val baseViewModel = screenViewModel as BaseViewModel

        LaunchedEffect(baseViewModel) {
            // Keyed on the view model instance, so it runs once per instance rather than on every
            // recomposition.
            leadFormInitValues(baseViewModel)
        }
        val toastMessageState = baseViewModel.toastMessageState.collectAsState()
        if (!toastMessageState.value.isNullOrBlank()) {
            Utils.showToast(context, toastMessageState.value!!)
            baseViewModel.clearToastMessage()
        }
        // if user is unauthenticated
        val isUnauthenticated = baseViewModel.unAuthenticatedState.collectAsState()

        // network connection
        val noInternet = baseViewModel.noInternetState.collectAsState()

        val errorMessage = baseViewModel.commonErrorMessageState.collectAsState()

        val successMessage = baseViewModel.successMessageState.collectAsState()

        Surface(modifier = Modifier.fillMaxSize()){
            // When leadId(backStackEntry) yields null, the psychometric screen is not composed at
            // all, while the dialogs below still are.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                // Lead id from the navigation arguments, falling back to the given one
                (baseViewModel as? PsychometricFormViewModel)?.let { viewModel ->
                    leadId(backStackEntry)?.let { PsychometricFormScreen(it, viewModel, moveToNextActivity) }
                }
                //loading
                if (handleLoading && isLoading(baseViewModel.isLoadingState.collectAsState())) {
                    // A bare spinner in a dialog that back press and outside taps cannot close.
                    // The empty onDismissRequest does nothing.
                    Dialog(onDismissRequest = { }, DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)) {
                        CircularProgressIndicator()
                    }
                }
                //unauthenticated
                if(unAuthenticated(isUnauthenticated)) {
                    // LeadFormGoToLogin is the callback handed to clearAllDataAndGotoLogin, and
                    // invoking it calls goToLoginAgain with this context.
                    POSUnAuthenticatedDialog(stringProvider = baseViewModel.stringProvider, buttonClick = {
                        baseViewModel.clearAllDataAndGotoLogin(LeadFormGoToLogin(context))
                    })
                }
                //network error
                if(noInternet(noInternet)) {
                    POSErrorDialog(title = stringResource(R.string.oops),
                        message = stringResource(R.string.not_connected_to_the_internet), modifier = Modifier, onErrorDialogDismiss = {
                            baseViewModel.clearNoInternet()
                        })
                }
                //common error
                if(!errorMessage(errorMessage).isNullOrBlank())
                    POSErrorDialog(title = stringResource(R.string.error),
                        message = errorMessage(errorMessage)!!, modifier = Modifier, onErrorDialogDismiss = {
                            baseViewModel.clearCommonErrorMessage()
                        })
                //collect success
                if(!successMessage(successMessage).isNullOrBlank())
                    POSSuccessDialog(title = stringResource(R.string.success),
                        msg = successMessage(successMessage)!!, modifier = Modifier, closeButtonClick = {
                            baseViewModel.clearCommonSuccessMessage()
                        })

            }
        }

    }

    /**
     * These helpers only return State.value. The read still happens during composition, so the
     * calling composable stays subscribed to the state. The annotation only silences the lint
     * warning.
     */
    @SuppressLint("StateFlowValueCalledInComposition")
    private fun isLoading(loadingState: State<Boolean>) = loadingState.value

    @SuppressLint("StateFlowValueCalledInComposition")
    private fun unAuthenticated(isUnauthenticated: State<Boolean>) = isUnauthenticated.value

    @SuppressLint("StateFlowValueCalledInComposition")
    private fun noInternet(noInternet: State<Boolean>) = noInternet.value

    @SuppressLint("StateFlowValueCalledInComposition")
    private fun errorMessage(errorMessage: State<String?>) = errorMessage.value

    @SuppressLint("StateFlowValueCalledInComposition")
    private fun successMessage(errorMessage: State<String?>) = errorMessage.value
    /**
     * Bundle.getInt returns 0 for a missing key, so the constructor leadId is used only when
     * arguments are null or the argument is -1. For example, 42 gives 42, while -1 gives 7 with a
     * constructor leadId of 7 and null with a null one.
     */
    private fun leadId(backStackEntry: NavBackStackEntry) : Int? {
        val id = backStackEntry.arguments?.getInt("ARG_LEAD_ID")
        return if(id == null || id == -1) leadId else id
    }
}
