/*
 * Callback with no arguments that moves the pager to page index 0, the first page, without
 * animation.
 */
package com.mivatia.pos.ui.screens.lead.form

import androidx.compose.foundation.pager.PagerState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class LeadScrollPageZero(
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState
) : () -> Unit {
    override fun invoke() {
        // scrollToPage suspends, so it is launched in the given scope instead of being called
        // directly.
        coroutineScope.launch {
            pagerState.scrollToPage(0)
        }
    }
}
