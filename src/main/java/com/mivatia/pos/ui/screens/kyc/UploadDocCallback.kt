/*
 * Uploads the chosen document with the given recipient and session key. The result goes to
 * VerificationResultHandler together with the shared lastUpdatedDocument and verificationDialog
 * states, which the validation callbacks later read.
 */
package com.mivatia.pos.ui.screens.kyc

import androidx.compose.runtime.MutableState
import com.mivatia.pos.models.kyc.DocumentTypeResponse
import com.mivatia.pos.models.kyc.ExtractedDataResponse

class UploadDocCallback(
    private val viewModel: UploadKycViewModel,
    private val recipient: String,
    private val sessionKey: String,
    private val lastUpdatedDocument: MutableState<String?>,
    private val verificationDialog: MutableState<ExtractedDataResponse.Data?>,
) : (DocumentTypeResponse.DocumentModel) -> Unit {
    override fun invoke(doc: DocumentTypeResponse.DocumentModel) {
        viewModel.uploadDoc(
            documentModel = doc,
            recipient = recipient,
            sessionKey = sessionKey,
            onSuccess = VerificationResultHandler(doc, lastUpdatedDocument, verificationDialog)
        )
    }
}
