/*
 * Starts a document upload in the view model for the given recipient and session, and hands it a
 * callback that stores the returned extracted data for the verification dialog.
 */
package com.mivatia.pos.ui.screens.kyc

import androidx.compose.runtime.MutableState

import com.mivatia.pos.models.kyc.DocumentTypeResponse
import com.mivatia.pos.models.kyc.ExtractedDataResponse

class UploadDocAction(
    private val viewModel: UploadKycViewModel,
    private val recipient: String,
    private val sessionKey: String,
    private val lastUpdatedDocumentState: MutableState<String>,
    private val verificationDialogState: MutableState<ExtractedDataResponse.Data>
) : (DocumentTypeResponse.DocumentModel) -> Unit {
    override fun invoke(doc: DocumentTypeResponse.DocumentModel) {
        viewModel.uploadDoc(
            doc,
            recipient, sessionKey
        ) {
            // Records which document the dialog data belongs to.
            lastUpdatedDocumentState.value = doc.documentSlug
            verificationDialogState.value = it
        }
    }
}
