/*
 * Search callback of the approval list, handing each query and its refresh flag straight to
 * ApprovalHomeViewModel.observeOrders.
 */
package com.mivatia.pos.ui.screens.approval

import com.mivatia.pos.ui.screens.approval.home.ApprovalHomeViewModel

/**
 * Runs the list's search: the query, and whether to fetch from the server again.
 */
internal class RecentListSearch(
    private val viewModel: ApprovalHomeViewModel,
) : (String, Boolean) -> Unit {
    override fun invoke(query: String, refresh: Boolean) {
        viewModel.observeOrders(query, refresh)
    }
}
