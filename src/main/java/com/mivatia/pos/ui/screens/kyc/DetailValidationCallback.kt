/*
 * Sends the user-edited extracted fields to the view model for validation and routes the outcome.
 * On success, control passes to DetailValidationSuccessCallback along with the shared dialog,
 * pager and document states. On mismatch, the verification dialog is swapped for the mismatch
 * dialog.
 */
package com.mivatia.pos.ui.screens.kyc

import android.content.Context
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.mivatia.pos.models.kyc.DocumentTypeResponse
import com.mivatia.pos.models.kyc.ExtractedDataResponse
import kotlinx.coroutines.CoroutineScope

class DetailValidationCallback(
    private val viewModel: UploadKycViewModel,
    private val scope: CoroutineScope,
    private val lastUpdatedDocument: MutableState<String?>,
    private val verificationDialog: MutableState<ExtractedDataResponse.Data?>,
    private val pagerState: PagerState,
    private val onKycCompleted: () -> Unit,
    private val context: Context,
    private val docResponse: State<List<DocumentTypeResponse.DocumentTypeModel>?>,
    private val dataMismatchDialog: MutableState<List<String>>,
) : (List<ExtractedDataResponse.ExtractedData>) -> Unit {
    override fun invoke(updatedData: List<ExtractedDataResponse.ExtractedData>) {
        viewModel.validateDetail(
            updatedData,
            onSuccess = DetailValidationSuccessCallback(
                viewModel = viewModel,
                scope = scope,
                lastUpdatedDocument = lastUpdatedDocument,
                verificationDialog = verificationDialog,
                pagerState = pagerState,
                onKycCompleted = onKycCompleted,
                context = context,
                docResponse = docResponse
            ),
            onDataMismatch = { failedFields ->
                verificationDialog.value = null
                dataMismatchDialog.value = failedFields
            }
        )
    }
}
