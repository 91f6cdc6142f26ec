/*
 * Hosts the register flow's OTP step and returns its outcome to the calling activity. It gets a
 * Hilt-scoped GenerateOTPViewModel, starts its shared effect handling, and shows SendOTPScreen in
 * a full-screen surface. The recipient value reported by the screen is kept in local state. On
 * success it is turned into JSON and either returned as an activity result for cash sale orders or
 * followed by a launch of MainActivity. Several view model state flows drive overlays: a blocking
 * progress dialog, an unauthenticated dialog that leads back to login, and error and success
 * dialogs that each clear their own state when dismissed.
 */
package com.mivatia.pos.ui.screens.register

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mivatia.pos.R
import com.mivatia.pos.ui.components.BuildProgress
import com.mivatia.pos.ui.components.POSErrorDialog
import com.mivatia.pos.ui.components.state.POSSuccessDialog
import com.mivatia.pos.ui.dialog.POSUnAuthenticatedDialog
import com.mivatia.pos.MainActivity
import com.mivatia.pos.ui.navigation.goToLoginAgain
import com.mivatia.pos.ui.navigation.posComposableEffect
import com.mivatia.pos.utils.Utils
import com.google.gson.Gson

@Composable
fun RegisterNavigationComposable(
    handleLoading: Boolean,
    isCashSaleOrder: Boolean,
    navController: NavHostController,
    activity: RegisterActivity,
    activityContext: Context
) {
    val context = LocalContext.current
    val viewModel = hiltViewModel<GenerateOTPViewModel>()

    // The block runs when this enters composition, and runs again only if a different view model
    // instance is passed as the key.
    LaunchedEffect(viewModel, block =  { posComposableEffect(viewModel) })

    val toastMessage = viewModel.toastMessageState.collectAsState()
    // The toast is shown during composition and then cleared, so the next recomposition does not
    // show it again; blank messages are skipped and left as they are.
    toastMessage.value?.let {
        if (it.isNotBlank()){
            Utils.showToast(context, it)
            viewModel.clearToastMessage()
        }
    }

    val showUnAuthenticatedDialog = viewModel.unAuthenticatedState.collectAsState()
    val showNoInternetDialog = viewModel.noInternetState.collectAsState()
    val commonErrorMessageDialog = viewModel.commonErrorMessageState.collectAsState()
    val commonSuccessMessageDialog = viewModel.successMessageState.collectAsState()

    Surface(modifier = Modifier.fillMaxSize()) {
        Box(modifier = Modifier.fillMaxSize()) {

            //Send OTP Screen
            val sendOTPVM = viewModel as GenerateOTPViewModel
            // Holds the latest value passed to recipient and keeps it across recompositions;
            // onSuccess serializes this value.
            var state by remember { mutableStateOf("") }
            SendOTPScreen(
                viewModel = sendOTPVM,
                isCashSaleOrder = isCashSaleOrder,
                recipient = { state = it },
                onProceedClick = { navController.popBackStack() },
                onSuccess = {
                    run {
                        // Gson writes a String as a quoted JSON string literal (abc becomes "abc"
                        // with the quotes), so a receiver has to parse it as JSON, not read it
                        // raw.
                        val saveDataAsJson = Gson().toJson(state)
                        val dataIntent = Intent()
                        dataIntent.putExtra("selectedCustomerInfo", saveDataAsJson)

                        // Cash sale orders return the data to the caller through setResult.
                        // Otherwise MainActivity is started and the data intent goes unused; both
                        // branches then finish the register activity.
                        if (isCashSaleOrder) {
                            activity.setResult(RESULT_OK, dataIntent)
                            activity.finish()
                        } else {
                            activityContext.startActivity(Intent(activityContext, MainActivity::class.java))
                            activity.finish()
                        }

                    }
                }
            )

            // Shown only when the caller enables handleLoading. The dialog has a no-op dismiss and
            // both dismiss flags off, so the user cannot close it; it goes away only when the
            // loading state turns false.
            if (handleLoading && viewModel.isLoadingState.collectAsState().value) {
                Dialog(
                    onDismissRequest = { },
                    DialogProperties(
                        dismissOnBackPress = false, dismissOnClickOutside = false
                    )
                ) {
                    BuildProgress()
                }
            }

            if (showUnAuthenticatedDialog.value) {
                // Stored data is cleared first, and goToLoginAgain runs as the completion
                // callback.
                POSUnAuthenticatedDialog(viewModel.stringProvider) { viewModel.clearAllDataAndGotoLogin { goToLoginAgain(context) } }
            }

            if (showNoInternetDialog.value) {
                POSErrorDialog(
                    errorTitle = stringResource(R.string.oops),
                    errorMessage = stringResource(R.string.not_connected_to_the_internet),
                    modifier = Modifier
                ) { viewModel.clearNoInternet() }
            }

            // The !! cannot fail here, because isNullOrBlank returning false means the value is
            // not null; dismissing clears the message, which hides the dialog.
            if (!commonErrorMessageDialog.value.isNullOrBlank()) {
                POSErrorDialog(
                    errorTitle = stringResource(R.string.error),
                    errorMessage = commonErrorMessageDialog.value!!,
                    modifier = Modifier
                ) { viewModel.clearCommonErrorMessage() }
            }

            // Works like the error dialog: a null or blank message hides it, and dismissing clears
            // the message.
            if (!commonSuccessMessageDialog.value.isNullOrBlank()) {
                POSSuccessDialog(
                    errorTitle = stringResource(R.string.success),
                    errorMessage = commonSuccessMessageDialog.value!!,
                    modifier = Modifier
                ) { viewModel.clearCommonSuccessMessage() }
            }
        }
    }
}
