/*
 * Stores extracted verification data together with the slug of the document bound at construction,
 * so one handler per document fills the two nullable states it was given.
 */
package com.mivatia.pos.ui.screens.kyc

import androidx.compose.runtime.MutableState

import com.mivatia.pos.models.kyc.DocumentTypeResponse
import com.mivatia.pos.models.kyc.ExtractedDataResponse

class VerificationResultHandler(
    private val doc: DocumentTypeResponse.DocumentModel,
    private val lastUpdatedDocumentState: MutableState<String?>,
    private val verificationDialogState: MutableState<ExtractedDataResponse.Data?>
) : (ExtractedDataResponse.Data) -> Unit {
    override fun invoke(data: ExtractedDataResponse.Data) {
        lastUpdatedDocumentState.value = doc.documentSlug
        verificationDialogState.value = data
    }
}
