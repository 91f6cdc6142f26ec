/*
 * Behaves like UploadKycScrollToPageAction: invoking it launches an animated pager scroll to the
 * stored index in the given coroutine scope.
 */
package com.mivatia.pos.ui.screens.kyc

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class UploadKycScrollToPageActionAlt(
    private val scrollCoroutineScope: CoroutineScope,
    private val pagerState: PagerState,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        scrollCoroutineScope.launch {
            pagerState.animateScrollToPage(index)
        }
    }
}
