/*
 * Two Compose screens for the lead form's face KYC flow: a top-level function hosts the face
 * capture screen and sends the captured photo to the preview route, and a class whose invoke
 * renders that preview and confirms or cancels the image. The preview reads back the lead id and
 * encoded file path that the capture screen put in the route string. Both screens draw the same
 * set of dialogs over their content: a blocking spinner, an unauthenticated prompt, a no-internet
 * error, and error and success messages. Each dialog shows while its view model state holds a
 * value and is cleared through the view model when dismissed.
 */
package com.mivatia.pos.ui.screens.lead

import android.content.Context
import android.content.Intent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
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
import androidx.navigation.NavHostController
import com.mivatia.pos.R
import com.mivatia.pos.base.BaseViewModel
import com.mivatia.pos.ui.components.POSErrorDialog
import com.mivatia.pos.ui.components.state.POSSuccessDialog
import com.mivatia.pos.ui.dialog.POSUnAuthenticatedDialog
import com.mivatia.pos.ui.navigation.goToLoginAgain
import com.mivatia.pos.ui.routes.LeadFormRoutes
import com.mivatia.pos.ui.screens.capture.LeadImagePreviewScreen
import com.mivatia.pos.ui.screens.kyc.FaceKycScreen
import com.mivatia.pos.ui.screens.kyc.FaceKycViewModel
import com.mivatia.pos.ui.screens.lead.LeadFormActivity.Companion.StartDestination
import com.mivatia.pos.ui.screens.lead.form.LeadFormViewModel
import com.mivatia.pos.utils.Utils

@Composable
fun LeadFormContent(
    entry: NavBackStackEntry,
    viewModel: BaseViewModel,
    handleLoading: Boolean,
    isUnAuthenticatedState: State<Boolean>,
    context: Context,
    isNoInternetState: State<Boolean>,
    errorMessageState: State<String?>,
    successMessageState: State<String?>,
    leadId: Int?,
    navController: NavHostController,
    finishActivity: Function2<Context?, String?, Unit>
) {
    // The Box stacks the capture screen and any dialogs in one place, and children declared later
    // are drawn on top.
    Box(modifier = Modifier.Companion.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // The route argument is used unless it is missing or -1, then the given lead id
        var routeLeadId: Int? = entry.arguments?.getInt("ARG_LEAD_ID")
        // Example: route argument 7 gives 7, argument -1 with leadId 12 gives 12, and no argument
        // gives leadId, which may itself be null.
        if (routeLeadId != null) {
            if (routeLeadId == -1) routeLeadId = leadId
        } else {
            routeLeadId = leadId
        }
        // The cast requires the passed view model to be a FaceKycViewModel, otherwise it throws
        // ClassCastException on first composition.
        FaceKycScreen(
            (viewModel as FaceKycViewModel).faceCameraController,
            { uri ->
                // The captured photo goes to the preview route with the lead id and its file path.
                navController.navigate(
                    "${LeadFormRoutes.FaceKycPreview.route}?ARG_LEAD_ID=$routeLeadId&ARG_FACE_KYC_FILE_PATH=${Utils.encode(uri.path ?: "")}"
                )
            },
            {
                // Back tries to pop this destination first; only when nothing can be popped does
                // it finish the activity, with a null message.
                if (!navController.popBackStack()) finishActivity.invoke(navController.context, null)
            }
        )
        // The loading state is only collected while handleLoading is true, so screens that handle
        // loading themselves never subscribe to it here.
        if (handleLoading && viewModel.isLoadingState.collectAsState().value) {
            // The dialog cannot be closed by back press or an outside tap, so it stays until
            // isLoadingState turns false.
            Dialog(
                onDismissRequest = {},
                properties = DialogProperties(
                    dismissOnBackPress = false,
                    dismissOnClickOutside = false,
                )
            ) {
                CircularProgressIndicator()
            }
        }
        if (isUnAuthenticatedState.value) {
            // Confirming clears all stored data through the view model, and its callback then
            // opens the login flow with the given context.
            POSUnAuthenticatedDialog(viewModel.stringProvider, { viewModel.clearAllDataAndGotoLogin { goToLoginAgain(context) } })
        }
        if (isNoInternetState.value) {
            // Dismissing clears the no-internet flag, so the dialog disappears on the next
            // recomposition.
            POSErrorDialog(stringResource(R.string.oops), stringResource(R.string.not_connected_to_the_internet), Modifier, { viewModel.clearNoInternet() })
        }
        val errorMessage = errorMessageState.value
        // Null or blank messages show nothing, and dismissing resets the message so the dialog
        // does not reappear.
        if (!errorMessage.isNullOrBlank()) {
            POSErrorDialog(stringResource(R.string.error), errorMessage, Modifier, { viewModel.clearCommonErrorMessage() })
        }
        val successMessage = successMessageState.value
        if (!successMessage.isNullOrBlank()) {
            POSSuccessDialog(stringResource(R.string.success), successMessage, Modifier, { viewModel.clearCommonSuccessMessage() })
        }
    }
}

/**
 * The constructor holds the navigation settings, and invoke takes the same pair of arguments that
 * a navigation destination's content lambda receives.
 */
class LeadFormContent(
    private val handleLoading: Boolean,
    private val startDestination: StartDestination,
    private val finishActivity : (Int, Intent?)->Unit,
    private val navHostController: NavHostController
) {
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry){
        val context = LocalContext.current
        // Here the view model comes from Hilt through the current view model store owner, which is
        // normally the back stack entry.
        val leadFormViewModel = hiltViewModel<LeadFormViewModel>()

        // Runs once for each view model instance
        LaunchedEffect(leadFormViewModel) {
            // The effect is keyed on the view model, so it runs again only if a different instance
            // is supplied.
            leadFormInitValues(leadFormViewModel)
        }
        // process toast message
        val toastMessage by leadFormViewModel.toastMessageState.collectAsState()

        // The toast is shown during composition and then cleared at once, so later recompositions
        // do not show it again.
        toastMessage?.let {
            if (it.isNotBlank()) {
                Utils.showToast(context, it)
                leadFormViewModel.clearToastMessage()
            }
        }
        val isUnAuthenticated by leadFormViewModel.unAuthenticatedState.collectAsState()
        val noInternet by leadFormViewModel.noInternetState.collectAsState()
        val error by leadFormViewModel.commonErrorMessageState.collectAsState()
        val success by leadFormViewModel.successMessageState.collectAsState()

        Surface(modifier = Modifier.fillMaxSize()){
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart){
                // Main Content Lead Screen
                val leadId = backStackEntry.arguments?.getString("ARG_LEAD_ID")?.toIntOrNull() ?: -1
                // The path stays null when the argument is missing. The preview is given an empty
                // string, but confirmation receives the raw nullable value.
                val leadImagePath = backStackEntry.arguments?.getString("ARG_FACE_KYC_FILE_PATH")
                val imagePath = leadImagePath ?: ""
                // The lead id passed on is parsed from a string argument and falls back to -1 when
                // it is absent or not numeric.
                LeadImagePreviewScreen(filePath = imagePath ,onDone = {
                    confirmLeadImage(
                        faceKycFilePath = leadImagePath,
                        leadFormViewModel = leadFormViewModel,
                        leadId = leadId,
                        startDestination = startDestination,
                        finishActivity = finishActivity,
                        navHostController = navHostController
                    )
                }, onCloseClicked = {
                    cancelLeadImage(navHostController = navHostController)
                } )

                // Loading
                if(handleLoading && leadFormViewModel.isLoadingState.collectAsState().value){
                    // Like the capture screen's spinner, this dialog blocks back press and outside
                    // taps while loading is true.
                    Dialog(onDismissRequest = { }, properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)){
                        CircularProgressIndicator()
                    }
                }
                // Authentication
                if(isUnAuthenticated){
                    POSUnAuthenticatedDialog(stringProvider = leadFormViewModel.stringProvider) {
                        // LogoutAction builds an action from the view model and context, and the
                        // trailing call runs it right away.
                        LogoutAction(leadFormViewModel, context)()
                    }
                }
                // No Internet
                if(noInternet){
                    POSErrorDialog(title = stringResource(R.string.oops), message = stringResource(
                        R.string.not_connected_to_the_internet), modifier = Modifier) {
                        // Running the built action clears the no-internet flag, which hides this
                        // dialog.
                        ClearNoInternetAction(leadFormViewModel)()
                    }
                }
                // error
                error?.let {
                    if (it.isNotBlank()) {
                        POSErrorDialog(title = stringResource(R.string.error), message = it, modifier = Modifier) {
                            // Clearing the common error empties the collected error state, so this
                            // branch stops composing.
                            ClearCommonErrorAction(leadFormViewModel)()
                        }
                    }
                }
                // success
                success?.let {
                    if (it.isNotBlank()) {
                        POSSuccessDialog(title = stringResource(R.string.success), message = it, modifier = Modifier) {
                            // Clearing the success message works the same way and removes the
                            // success dialog.
                            ClearSuccessAction(leadFormViewModel)()
                        }
                    }
                }
            }
        }
    }
}
