/*
 * Advances the KYC pager, or finishes the flow once the last page has been handled.
 */
package com.mivatia.pos.ui.screens.kyc

import android.content.Context
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import com.mivatia.pos.R
import com.mivatia.pos.models.kyc.DocumentTypeResponse
import com.mivatia.pos.utils.Utils

// Moves to the next page; on the last page, completes KYC once every required document is submitted.
suspend fun proceedToNextOrComplete(
    pagerState: PagerState,
    onKycCompleted: () -> Unit,
    context: Context,
    docResponse: State<List<DocumentTypeResponse.DocumentTypeModel>?>
) {
    // For example, with 3 pages, pages 0 and 1 scroll forward, and page 2 takes the completion
    // check.
    if (pagerState.currentPage < pagerState.pageCount - 1) {
        pagerState.scrollToPage(pagerState.currentPage + 1)
    } else {
        // A null list gives null, not true, so the toast is shown. An empty list passes. One
        // document with required=true and submitted=false fails the check.
        if (docResponse.value?.none { it.required && !it.submitted } == true) {
            onKycCompleted()
        } else {
            Utils.showToast(
                context,
                context.getString(R.string.please_upload_all_the_required_docs)
            )
        }
    }
}
