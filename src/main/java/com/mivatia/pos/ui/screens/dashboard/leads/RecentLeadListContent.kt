/*
 * Renders the paged recent leads into a LazyListScope and maps the pager's load states onto shared
 * UI flags. Each loaded lead becomes a row keyed by its id. The refresh state drives the progress
 * dialog flag, and the append state can add a trailing loading row. An UnAuthenticatedException in
 * either state sets isUnauthenticated to true, and this code never sets it back to false.
 */
package com.mivatia.pos.ui.screens.dashboard.leads

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import com.mivatia.pos.models.lead.LocalLeadModel
import com.mivatia.pos.ui.utils.POSContentType
import com.mivatia.pos.utils.StringProvider
import com.mivatia.pos.utils.UnAuthenticatedException

internal class RecentLeadListContent(
    private val recentLeads: LazyPagingItems<LocalLeadModel>,
    private val openedLead: LocalLeadModel?,
    private val selectedLeadIds: Set<Int>,
    private val stringProvider: StringProvider,
    private val navigateToDetail: (LocalLeadModel, POSContentType) -> Unit,
    private val toggleLeadSelection: (Int) -> Unit,
    private val isUnauthenticated: MutableState<Boolean>,
    private val progressDialog: MutableState<Boolean>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Keys come from lead ids, so ids must be unique across all loaded pages, or the lazy list
        // would receive duplicate keys.
        scope.items(
            count = recentLeads.itemCount,
            key = recentLeads.itemKey { it.id },
        ) { index ->
            recentLeads[index]?.let { lead ->
                val isSelected = openedLead?.id == lead.id
                // The row highlight compares against the lead currently opened in the detail pane.
                // The check mark separately reflects membership in selectedLeadIds, so a row can
                // show either, both or neither.
                val isSelectedForCall = selectedLeadIds.contains(lead.id)
                // A click always navigates in SINGLE_PANE mode, whatever the current layout.
                LeadListItem(
                    lead = lead,
                    stringProvider = stringProvider,
                    onClick = { clickedLead ->
                        navigateToDetail(clickedLead, POSContentType.SINGLE_PANE)
                    },
                    onCheckedChange = toggleLeadSelection,
                    isSelected = isSelected,
                    showChecked = isSelectedForCall
                )
            }
        }

        // A refresh in the Loading state shows the progress dialog. Any other refresh state hides
        // it, for example NotLoading after the first page arrives, or an error.
        when (val loadState = recentLeads.loadState.refresh) {
            is LoadState.Error -> {
                // Only an authentication failure raises the shared flag. Other refresh errors just
                // hide the dialog.
                if (loadState.error is UnAuthenticatedException) {
                    isUnauthenticated.value = true
                }
                progressDialog.value = false
            }

            is LoadState.Loading -> {
                progressDialog.value = true
            }

            else -> {
                progressDialog.value = false
            }
        }

        // The append state only affects the list tail: while the next page loads, one LoadingItem
        // row follows the leads. Append errors other than UnAuthenticatedException change nothing
        // here.
        when (val loadState = recentLeads.loadState.append) {
            is LoadState.Error -> {
                if (loadState.error is UnAuthenticatedException) {
                    isUnauthenticated.value = true
                }
            }

            is LoadState.Loading -> {
                scope.item { LoadingItem() }
            }

            else -> Unit
        }
    }
}
