/*
 * Renders the page of the KYC upload pager whose index picks an entry from the loaded document
 * types. It also drives the verification and mismatch dialogs from three shared states: the
 * extracted data, the last updated document and the mismatch messages. Upload callbacks on each
 * page receive the extracted-data and last-document states. When both are set, the current page
 * either asks the user to verify the data or, if there is nothing to verify, marks the document
 * done and advances. The verify callback is given the mismatch state, and a non-empty list there
 * shows the error dialog until it is dismissed.
 */
package com.mivatia.pos.ui.screens.kyc

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.mivatia.pos.R
import com.mivatia.pos.models.kyc.DocumentTypeResponse
import com.mivatia.pos.models.kyc.ExtractedDataResponse
import com.mivatia.pos.ui.components.POSErrorDialog
import com.mivatia.pos.ui.components.POSTextPopinsRegular
import com.mivatia.pos.ui.theme.POSDimens

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Content of a single page of the KYC upload pager, plus the verification
 * and data mismatch dialogs shown on top of it.
 */
internal class UploadKycPageContent(
    private val viewModel: UploadKycViewModel,
    private val verificationDialog: MutableState<ExtractedDataResponse.Data?>,
    private val scope: CoroutineScope,
    private val dataMismatchDialog: MutableState<List<String>>,
    private val docResponse: State<List<DocumentTypeResponse.DocumentTypeModel>?>,
    private val pagerState: PagerState,
    private val onKycCompleted: () -> Unit,
    private val context: Context,
    private val captureResultLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val activity: UploadKycActivity,
    private val recipient: String,
    private val sessionKey: String,
    private val lastUpdatedDocument: MutableState<String?>,
) {
    /**
     * Draws one pager page, then, on the current page only, the verification and mismatch dialogs,
     * which depend only on shared state (every page the pager keeps would show them again).
     */
    @Composable
    operator fun invoke(pagerScope: PagerScope, page: Int) {
        // Nothing is drawn for the page while the document types are still null.
        docResponse.value?.get(page)?.let { doc ->
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Only optional documents get a Skip row, with small spacers above and below it.
                if (!doc.required) {
                    Spacer(modifier = Modifier.height(POSDimens.spacingSmall))
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 8.dp),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Tapping Skip runs ContinueOrSubmitAction with the pager and the document
                        // list, without going through UploadDocCallback.
                        POSTextPopinsRegular(
                            text = stringResource(R.string.skip),
                            modifier =
                                Modifier.clickable(
                                    onClick =
                                        ContinueOrSubmitAction(pagerState, scope, onKycCompleted, context, docResponse),
                                ),
                            color = MaterialTheme.colorScheme.onPrimaryContainer,
                        )
                    }
                    Spacer(modifier = Modifier.height(POSDimens.spacingSmall))
                }
                // With two or more document models the multi-document screen is used, and its
                // capture button uses LaunchCaptureAction. The single-document path uses
                // LaunchCaptureFromDialogAction instead.
                if (doc.documentModelList.size > 1) {
                    MultipleDocScreen(
                        doc,
                        Modifier.fillMaxWidth(),
                        LaunchCaptureAction(captureResultLauncher, activity),
                        UploadDocCallback(
                            viewModel,
                            recipient,
                            sessionKey,
                            lastUpdatedDocument,
                            verificationDialog,
                        ),
                    )
                } else {
                    // An empty model list gives null here, so the page shows only the Skip row if
                    // the document is optional.
                    doc.documentModelList.firstOrNull()?.let { singleDoc ->
                        DocumentComponent(
                            singleDoc,
                            onCaptureClicked =
                                LaunchCaptureFromDialogAction(captureResultLauncher, activity),
                            onContinue =
                                UploadDocCallback(
                                    viewModel,
                                    recipient,
                                    sessionKey,
                                    lastUpdatedDocument,
                                    verificationDialog,
                                ),
                        )
                    }
                }
            }
        }
        // The return comes after the page body, so every composed page still draws itself. For
        // example, with pages 0 and 1 composed and currentPage 1, page 0 stops here and only page
        // 1 shows the dialogs.
        if (page != pagerState.currentPage) return
        // If lastUpdatedDocument is null or blank, neither branch runs and the extracted data
        // stays set without any dialog.
        verificationDialog.value?.let { verifyData ->
            if (verifyData.extractedData.isNotEmpty() && !lastUpdatedDocument.value.isNullOrBlank()) {
                // Shown only for non-empty extracted data. The verify callback is handed the
                // mismatch state, which the dialog further down reads.
                DialogDocsInfo(
                    title = stringResource(R.string.verify_your_info),
                    isEditingAllowed = viewModel.isEditingAllowed(),
                    result = verificationDialog.value!!.extractedData,
                    onVerify =
                        DetailValidationCallback(
                            viewModel,
                            scope,
                            lastUpdatedDocument,
                            verificationDialog,
                            pagerState,
                            onKycCompleted,
                            context,
                            docResponse,
                            dataMismatchDialog,
                        ),
                    onRetry =
                        remember(verificationDialog) {
                            // Keyed on the state object, so the same retry callback instance is
                            // kept across recompositions.
                            ClearVerificationDialogCallback(verificationDialog)
                        },
                )
            } else if (verificationDialog.value != null &&
                !lastUpdatedDocument.value.isNullOrBlank()
            ) {
                // Nothing to verify: mark the document as done and move on
                viewModel.updateDocStatus(lastUpdatedDocument.value!!, true)
                // Clearing the state in composition makes the next recomposition skip this branch,
                // so the status update and the advance run once per result instead of on every
                // recomposition.
                verificationDialog.value = null
                // Runs in the shared coroutine scope, so the move to the next page or completion
                // happens outside composition.
                scope.launch { proceedToNextOrComplete(pagerState, onKycCompleted, context, docResponse) }
            }
        }
        // Each mismatch message becomes its own line in the details string, so ["Name", "Date of
        // birth"] becomes "Name\nDate of birth".
        if (dataMismatchDialog.value.isNotEmpty()) {
            POSErrorDialog(
                title = stringResource(R.string.document_mismatch),
                message =
                    stringResource(
                        R.string.document_mismatch_details,
                        dataMismatchDialog.value.joinToString("\n"),
                    ),
                modifier = Modifier,
                onDismiss =
                    remember(dataMismatchDialog) {
                        // Dismissing runs ClearDataMismatchCallback, remembered per state object
                        // like the retry callback.
                        ClearDataMismatchCallback(dataMismatchDialog)
                    },
            )
        }
    }
}
