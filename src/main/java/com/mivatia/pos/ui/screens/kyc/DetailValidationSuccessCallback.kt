/*
 * Runs after extracted details pass validation. It marks the last updated document as verified,
 * clears the verification dialog, then advances the pager or completes KYC.
 */
package com.mivatia.pos.ui.screens.kyc

import android.content.Context
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.mivatia.pos.models.kyc.DocumentTypeResponse
import com.mivatia.pos.models.kyc.ExtractedDataResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DetailValidationSuccessCallback(
    private val viewModel: UploadKycViewModel,
    private val scope: CoroutineScope,
    private val lastUpdatedDocument: MutableState<String?>,
    private val verificationDialog: MutableState<ExtractedDataResponse.Data?>,
    private val pagerState: PagerState,
    private val onKycCompleted: () -> Unit,
    private val context: Context,
    private val docResponse: State<List<DocumentTypeResponse.DocumentTypeModel>?>,
) : (List<ExtractedDataResponse.ExtractedData>) -> Unit {
    override fun invoke(it: List<ExtractedDataResponse.ExtractedData>) {
        // This needs lastUpdatedDocument to be set before validation succeeds. A null value throws
        // NullPointerException here, before the dialog is cleared.
        viewModel.updateDocStatus(lastUpdatedDocument.value!!, true)
        verificationDialog.value = null
        // Scrolling the pager is a suspend call, so it runs in the given scope and does not block
        // this callback.
        scope.launch {
            proceedToNextOrComplete(pagerState, onKycCompleted, context, docResponse)
        }
    }
}
