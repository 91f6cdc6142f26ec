/*
 * Callback with no arguments that moves the pager to page index 1, the second page, without
 * animation.
 */
package com.mivatia.pos.ui.screens.lead.form

import androidx.compose.foundation.pager.PagerState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class LeadScrollPageOne(
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState
) : () -> Unit {
    override fun invoke() {
        // scrollToPage is a suspend function, so it needs a coroutine launched in the given scope.
        coroutineScope.launch {
            pagerState.scrollToPage(1)
        }
    }
}
