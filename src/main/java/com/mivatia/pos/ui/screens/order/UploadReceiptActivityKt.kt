/*
 * Hosts the receipt-upload flow in a Compose navigation graph with one destination. That
 * destination gets a Hilt view model, starts its setup once, and layers loading, unauthenticated,
 * no-network, error and success dialogs over the screen, each driven by one of the view model's
 * state flows. The screen offers a capture action only when the document-type response holds a
 * document model. A successful capture writes the returned path into shared Constants fields and
 * finishes the hosting activity, so later readers of those fields see the receipt. Each dialog's
 * button calls the view model to clear its state, and the dialog disappears on the next
 * recomposition.
 */
package com.mivatia.pos.ui.screens.order

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.mivatia.pos.R
import com.mivatia.pos.ui.components.POSErrorDialog
import com.mivatia.pos.ui.components.state.POSSuccessDialog
import com.mivatia.pos.ui.dialog.POSUnAuthenticatedDialog
import com.mivatia.pos.ui.navigation.NavigationLoadingContent
import com.mivatia.pos.ui.navigation.goToLoginAgain
import com.mivatia.pos.ui.screens.capture.CaptureActivity
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import com.mivatia.pos.utils.Constants
import com.mivatia.pos.utils.Utils

@Composable
fun UploadReceiptNavigation1(activity: UploadReceiptActivity) {
    val navController = rememberNavController()

    NavHost(navController, startDestination = "upload/receipt") {
        composable("upload/receipt") {
            val context = LocalContext.current
            val uploadReceiptViewModel: UploadReceiptViewModel = hiltViewModel()

            // Keyed on the view model instance, so initValues runs once per instance rather than
            // on every recomposition.
            LaunchedEffect(uploadReceiptViewModel) {
                uploadReceiptViewModel.initValues()
            }

            val toastMessageValue by uploadReceiptViewModel.toastMessageState.collectAsState()
            // The toast is raised from composition itself, so the message is cleared right after
            // showing; otherwise each recomposition that still reads the same non-blank value
            // would toast it again.
            if (!toastMessageValue.isNullOrBlank()) {
                Utils.showToast(context, toastMessageValue)
                uploadReceiptViewModel.clearToastMessage()
            }

            val isUnAuthenticatedErrorState by uploadReceiptViewModel.unAuthenticatedState.collectAsState()
            val isNoNetworkErrorState by uploadReceiptViewModel.noInternetState.collectAsState()
            val commonErrorMessageState by uploadReceiptViewModel.commonErrorMessageState.collectAsState()
            val successMessageState by uploadReceiptViewModel.successMessageState.collectAsState()

            Surface(modifier = Modifier.fillMaxSize()) {
                Box(modifier = Modifier.fillMaxSize()) {
                    UploadReceiptScreen(
                        viewModel = uploadReceiptViewModel,
                        activity = activity
                    )
                    // Back press and outside taps are disabled and onDismissRequest does nothing,
                    // so only isLoadingState turning false removes this dialog.
                    val isLoadingValue by uploadReceiptViewModel.isLoadingState.collectAsState()
                    if (isLoadingValue) {
                        Dialog(
                            onDismissRequest = {},
                            properties = DialogProperties(
                                dismissOnBackPress = false,
                                dismissOnClickOutside = false
                            ),
                            content = { NavigationLoadingContent() }
                        )
                    }
                    // The dialog's action first lets the view model clear stored data, and only in
                    // its callback sends the user back to login.
                    if (isUnAuthenticatedErrorState) {
                        POSUnAuthenticatedDialog(uploadReceiptViewModel.stringProvider) {
                            uploadReceiptViewModel.clearAllDataAndGotoLogin {
                                context.goToLoginAgain()
                            }
                        }
                    }
                    // These dialog conditions are independent, so several can show at once; each
                    // stays until its onClickOk clears the matching state.
                    if (isNoNetworkErrorState) {
                        POSErrorDialog(
                            title = stringResource(R.string.oops),
                            message = stringResource(R.string.not_connected_to_the_internet),
                            modifier = Modifier,
                            onClickOk = { uploadReceiptViewModel.clearNoInternet() }
                        )
                    }
                    // The blank check on the collected value is what makes the later non-null
                    // assertion on it hold.
                    if (!commonErrorMessageState.isNullOrBlank()) {
                        POSErrorDialog(
                            title = stringResource(R.string.error),
                            message = commonErrorMessageState!!,
                            modifier = Modifier,
                            onClickOk = { uploadReceiptViewModel.clearCommonErrorMessage() }
                        )
                    }
                    if (!successMessageState.isNullOrBlank()) {
                        POSSuccessDialog(
                            title = stringResource(R.string.success),
                            message = successMessageState!!,
                            modifier = Modifier,
                            onClickOk = { uploadReceiptViewModel.clearCommonSuccessMessage() }
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun UploadReceiptScreen(
    modifier: Modifier = Modifier,
    viewModel: UploadReceiptViewModel,
    activity: UploadReceiptActivity
) {
    // The launcher is registered during composition. A result is handled only when it is RESULT_OK
    // and carries data; a cancel leaves this activity open.
    val captureResultLauncher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                val intent = result.data!!

                // A missing ARG_IMAGE_URI extra leaves Constants unchanged, but the activity still
                // finishes below.
                val capturedFilePath =
                    intent.getStringExtra("ARG_IMAGE_URI")

                if (capturedFilePath != null) {
                    // These are global mutable fields, so the captured path and the upload flag
                    // are shared with any code that reads Constants after this activity closes.
                    Constants.PLAN_IMAGE_PAYMENT = capturedFilePath
                    Constants.RECEIPT_IMAGE_UPLOAD = true
                }

                activity.finish()
            }
        }

    val docTypeResponse by viewModel.docTypeResponse.collectAsState()
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
    ) {
        // Only the first document type and its first model are checked. A null or empty response
        // at either level renders nothing inside the layout. The model is used only as this
        // presence check.
        var documentModel = docTypeResponse?.firstOrNull()?.documentModelList?.firstOrNull()
        if (documentModel != null) {
            // The capture screen is opened for a result with the document name passed as an extra,
            // and its reply comes back to captureResultLauncher above.
            ReceiptComponent(onCaptureClicked = {
                val intent = Intent(activity, CaptureActivity::class.java)
                intent.putExtra("ARG_DOC_NAME", "Payment Receipt")
                captureResultLauncher.launch(intent)
            })

        }
    }
}

/**
 * Renders the screen inside the app theme for the design preview.
 */
@Preview
@Composable
fun GreetingPreview4() {
    CreditHivePOSV3Theme {
        UploadReceiptScreen(viewModel = hiltViewModel(), activity = UploadReceiptActivity())
    }
}
