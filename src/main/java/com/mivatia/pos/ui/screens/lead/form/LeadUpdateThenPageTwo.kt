/*
 * Callback that saves a lead with the flag false and then jumps the pager to page index 2.
 */
package com.mivatia.pos.ui.screens.lead.form

import androidx.compose.foundation.pager.PagerState

import com.mivatia.pos.models.lead.LeadModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class LeadUpdateThenPageTwo(
    private val updateLeadInfo: (LeadModel, Boolean) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState
) : (LeadModel) -> Unit {
    override fun invoke(it: LeadModel) {
        // This call returns before the scroll coroutine is launched, so the update always starts
        // ahead of the page change.
        updateLeadInfo(it, false)
        // scrollToPage suspends, so it runs in a launched coroutine and jumps to the page without
        // animating.
        coroutineScope.launch {
            pagerState.scrollToPage(2)
        }
    }
}
