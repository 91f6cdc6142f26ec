/*
 * Tab click callback that animates the pager to its fixed page index inside the given coroutine
 * scope.
 */
package com.mivatia.pos.ui.screens.kyc

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class UploadKycScrollToPageAction(
    private val scrollCoroutineScope: CoroutineScope,
    private val pagerState: PagerState,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        // launch returns at once, so the caller does not wait for the animation to finish.
        scrollCoroutineScope.launch {
            pagerState.animateScrollToPage(index)
        }
    }
}
