package com.mivatia.pos.ui.screens.lead

import android.content.Intent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import com.mivatia.pos.ui.components.POSErrorDialog
import com.mivatia.pos.ui.components.state.POSSuccessDialog
import com.mivatia.pos.ui.dialog.POSUnAuthenticatedDialog
import com.mivatia.pos.ui.screens.capture.LeadImagePreviewScreen
import com.mivatia.pos.ui.screens.lead.LeadFormActivity.Companion.StartDestination
import com.mivatia.pos.ui.screens.lead.form.LeadFormViewModel
import com.mivatia.pos.utils.Utils

/**
 * Holds the screen's fixed settings; the composable body is the invoke operator, so an instance is
 * called like a composable function.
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
        // hiltViewModel takes its owner from LocalViewModelStoreOwner, which inside a NavHost is
        // the back stack entry, so each entry keeps its own LeadFormViewModel.
        val leadFormViewModel = hiltViewModel<LeadFormViewModel>()

        // Runs once for each view model instance
        LaunchedEffect(leadFormViewModel) {
            // Cancelled when this content leaves composition, and restarted only if a different
            // view model instance arrives.
            observeLeadForm(leadFormViewModel)
        }
        // process toast message
        val toastMessage by leadFormViewModel.toastMessageState.collectAsState()

        toastMessage?.let {
            if (it.isNotBlank()) {
                Utils.showToast(context, it)
                // Clearing after showing stops the next recomposition from showing the same toast
                // again; a blank message is neither shown nor cleared.
                leadFormViewModel.clearToastMessage()
            }
        }
        // The dialog flags below are checked independently, so several dialogs can be on screen at
        // once.
        val isUnAuthenticated by leadFormViewModel.unAuthenticatedState.collectAsState()
        val noInternet by leadFormViewModel.noInternetState.collectAsState()
        val error by leadFormViewModel.commonErrorMessageState.collectAsState()
        val success by leadFormViewModel.successMessageState.collectAsState()

        Surface(modifier = Modifier.fillMaxSize()){
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart){
                // Main Content Lead Screen
                val leadId = backStackEntry.arguments?.getString("ARG_LEAD_ID")?.toIntOrNull() ?: -1
                val leadImagePath = backStackEntry.arguments?.getString("ARG_FACE_KYC_FILE_PATH")
                // The preview gets an empty path when the argument is missing, while
                // confirmLeadImage still receives the nullable original.
                val imagePath = leadImagePath ?: ""
                LeadImagePreviewScreen(imagePath = imagePath ,onConfirmClicked = {
                    confirmLeadImage(
                        faceKycFilePath = leadImagePath,
                        leadFormViewModel = leadFormViewModel,
                        leadId = leadId,
                        startDestination = startDestination,
                        finishActivity = finishActivity,
                        navHostController = navHostController
                    )
                }, onCancelClicked = {
                    cancelLeadImage(navHostController = navHostController)
                } )

                // Loading
                if(handleLoading && leadFormViewModel.isLoadingState.collectAsState().value){
                    // The dismiss callback does nothing and back press and outside taps are off,
                    // so the spinner goes away only when isLoadingState turns false or
                    // handleLoading is false.
                    Dialog(onDismissRequest = { }, properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)){
                        CircularProgressIndicator()
                    }
                }
                // Authentication
                if(isUnAuthenticated){
                    POSUnAuthenticatedDialog(stringProvider = leadFormViewModel.stringProvider) {
                        handleUnAuthenticated(leadFormViewModel,context)
                    }
                }
                // No Internet
                if(noInternet){
                    POSErrorDialog(title = stringResource(R.string.oops), message = stringResource(
                        R.string.not_connected_to_the_internet), modifier = Modifier) {
                        retryNoInternet(leadFormViewModel)
                    }
                }
                // error
                error?.let {
                    // A blank error message shows no dialog, the same as null.
                    if (it.isNotBlank()) {
                        POSErrorDialog(title = stringResource(R.string.error), message = it, modifier = Modifier) {
                            dismissError(leadFormViewModel)
                        }
                    }
                }
                // success
                success?.let {
                    if (it.isNotBlank()) {
                        POSSuccessDialog(title = stringResource(R.string.success), message = it, modifier = Modifier) {
                            dismissSuccess(leadFormViewModel)
                        }
                    }
                }
            }
        }
    }
}
