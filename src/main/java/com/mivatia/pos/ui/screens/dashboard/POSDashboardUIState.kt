/*
 * Immutable UI state for the dashboard: selected item ids, the opened lead with its KYC documents
 * and order, and loading and error flags.
 */
package com.mivatia.pos.ui.screens.dashboard

import com.mivatia.pos.models.lead.LocalLeadModel
import com.mivatia.pos.models.lead.LocalPreKycDetail
import com.mivatia.pos.models.order.LocalOrderModel

/**
 * The defaults describe an idle screen with nothing selected or opened.
 */
data class POSDashboardUIState(
    val selectedItems: Set<Int> = emptySet(),
    val openedItem: LocalLeadModel? = null,
    val openedItemKycDocs: List<LocalPreKycDetail> = emptyList(),
    val openedItemOrder: LocalOrderModel? = null,
    val isDetailOnlyOpen: Boolean = false,
    val loading: Boolean = false,
    val error: String? = null
)
