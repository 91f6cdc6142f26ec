/*
 * Advances the KYC pager one page per call and, on the last page, either signals completion or
 * shows a toast asking for the required documents; it is used as a plain function value.
 */
package com.mivatia.pos.ui.screens.kyc

import android.content.Context

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State

import com.mivatia.pos.R
import com.mivatia.pos.models.kyc.DocumentTypeResponse
import com.mivatia.pos.utils.Utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ContinueOrSubmitAction(
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
    private val onKycCompleted: () -> Unit,
    private val context: Context,
    private val docResponseState: State<List<DocumentTypeResponse.DocumentTypeModel>?>
) : () -> Unit {
    override fun invoke() {
        // With pageCount 3, pages 0 and 1 scroll forward, and only page 2 reaches the check below.
        if (pagerState.currentPage < pagerState.pageCount - 1) {
            scope.launch {
                pagerState.scrollToPage(pagerState.currentPage + 1)
            }
        } else {
            // On the last page, finish only when no required document is left unsubmitted
            val docResponse = docResponseState.value
            // A null list gives null, which is not true, so the toast shows; an empty list passes
            // and completes.
            if (docResponse?.none { it.required && !it.submitted } == true) {
                onKycCompleted()
            } else {
                Utils.showToast(
                    context,
                    context.getString(R.string.please_upload_all_the_required_docs)
                )
            }
        }
    }
}
