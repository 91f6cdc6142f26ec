package com.mivatia.pos.ui.screens.lead

import android.app.Activity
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
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.ui.components.POSErrorDialog
import com.mivatia.pos.ui.components.state.POSSuccessDialog
import com.mivatia.pos.ui.dialog.POSUnAuthenticatedDialog
import com.mivatia.pos.ui.navigation.NavigationComposables
import com.mivatia.pos.ui.navigation.NavigationDismissRequest
import com.mivatia.pos.ui.screens.lead.form.LeadFormScreen
import com.mivatia.pos.ui.screens.lead.form.LeadFormViewModel
import com.mivatia.pos.utils.Utils

/**
 * Navigation-compose content for the lead form. Uses hiltViewModel() for the screen's view model.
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
    private val navHostController: NavHostController
) {
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val context = LocalContext.current

        // Scoped to the current back stack entry, so its state outlives recomposition and lasts
        // until this destination is popped.
        val viewModel: LeadFormViewModel = hiltViewModel()

        // Keyed on the view model, so initValues runs once per view model instance rather than on
        // every recomposition.
        LaunchedEffect(viewModel) {
            LeadFormInitEffect(viewModel).invoke()
        }

        // Clearing right after showing resets the state, so the same message is toasted once and
        // not again on each recomposition.
        val toastMessage = viewModel.toastMessageState.collectAsState().value
        if (!toastMessage.isNullOrBlank()) {
            Utils.showToast(context, toastMessage)
            viewModel.clearToastMessage()
        }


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
                // Keyed on Unit, so the load runs once when this content enters composition; it is
                // a separate coroutine, not ordered after initValues completing.
                LaunchedEffect(key1 = Unit) {
                    LeadFormLoadBlock(
                        viewModel,
                        formType,
                        leadId
                    ).invoke()
                }
                LeadFormScreen(
                    activity,
                    sharedPrefHelper, sessionKey, recipient, viewModel,
                    LeadFormFinishAction(formType, finishActivity, navHostController)
                )

                // Full-screen loading overlay while isLoadingState is true, only when handleLoading is set.
                if (handleLoading && viewModel.isLoadingState.collectAsState().value) {
                    // Neither back press nor an outside tap closes it; it disappears only when
                    // isLoadingState turns false.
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

                // Each dialog below is checked on its own, so several can show at once if more
                // than one state is set.
                if (isUnAuthenticateDialog) {
                    POSUnAuthenticatedDialog(
                        viewModel.stringProvider,
                        LeadFormReauthAction(viewModel, context)
                    )
                }

                if (isNoInternetState.value) {
                    POSErrorDialog(
                        title = stringResource(id = R.string.oops),
                        content = stringResource(id = R.string.not_connected_to_the_internet),
                        modifier = Modifier,
                        onConfirm = LeadFormRetryAction(viewModel)
                    )
                }

                // The non-null assertion relies on the isNullOrBlank check above; a null or blank
                // message shows no dialog.
                if (!isMessageDialog.value.isNullOrBlank()) {
                    POSErrorDialog(
                        title = stringResource(id = R.string.error),
                        content = isMessageDialog.value!!,
                        modifier = Modifier,
                        onConfirm = LeadFormErrorDismissAction(viewModel)
                    )
                }

                // Same rule as the error dialog: a null or blank success message shows nothing.
                if (!successMessageDialog.value.isNullOrBlank()) {
                    POSSuccessDialog(
                        title = stringResource(id = R.string.success),
                        content = successMessageDialog.value!!,
                        modifier = Modifier,
                        onConfirm = LeadFormSuccessDismissAction(viewModel)
                    )
                }
            }
        }
    }
}
