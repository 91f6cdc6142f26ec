package com.mivatia.pos.ui.screens.lead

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
import com.mivatia.pos.ui.screens.kyc.FaceKycScreen
import com.mivatia.pos.ui.screens.kyc.FaceKycViewModel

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
    Box(modifier = Modifier.Companion.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // The route argument is used unless it is missing or -1, then the given lead id
        var routeLeadId: Int? = entry.arguments?.getInt("ARG_LEAD_ID")
        if (routeLeadId != null) {
            if (routeLeadId == -1) routeLeadId = leadId
        } else {
            routeLeadId = leadId
        }
        // The view model must be a FaceKycViewModel, or this cast throws.
        FaceKycScreen(
            (viewModel as FaceKycViewModel).faceCameraController,
            { _ ->
                navController.previousBackStackEntry?.savedStateHandle?.set("ARG_LEAD_ID", routeLeadId)
                // The id is stored on the previous entry before popping, so that screen can read
                // it once this one is gone.
                navController.popBackStack()
            },
            {
                // popBackStack returns false when nothing is left to pop. The activity is then
                // finished with a null result.
                if (!navController.popBackStack()) finishActivity.invoke(navController.context, null)
            }
        )
        // The loading state is only collected when this screen handles loading. The dialog cannot
        // be dismissed, so input stays blocked until loading ends.
        if (handleLoading && viewModel.isLoadingState.collectAsState().value) {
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
            // Stored data is cleared first. Login is opened from the callback.
            POSUnAuthenticatedDialog(viewModel.stringProvider, { viewModel.clearAllDataAndGotoLogin { goToLoginAgain(context) } })
        }
        if (isNoInternetState.value) {
            POSErrorDialog(stringResource(R.string.oops), stringResource(R.string.not_connected_to_the_internet), Modifier, { viewModel.clearNoInternet() })
        }
        val errorMessage = errorMessageState.value
        // Null or blank messages show no dialog. Dismissing clears the message, which closes it.
        if (!errorMessage.isNullOrBlank()) {
            POSErrorDialog(stringResource(R.string.error), errorMessage, Modifier, { viewModel.clearCommonErrorMessage() })
        }
        val successMessage = successMessageState.value
        if (!successMessage.isNullOrBlank()) {
            POSSuccessDialog(stringResource(R.string.success), successMessage, Modifier, { viewModel.clearCommonSuccessMessage() })
        }
    }
}
