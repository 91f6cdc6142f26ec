package com.mivatia.pos.ui.screens.cashsale.leaddeatils

import com.mivatia.pos.models.lead.LocalLeadModel
import com.mivatia.pos.models.order.LocalOrderModel

/**
 * Represents the UI state for the Lead Details Cash Sale screen of the APP.
 *
 * This data class is immutable and holds the lead and its order shown on the lead details screen.
 *
 * @property leadDetails A [LocalLeadModel] object containing all relevant information about the selected lead,
 *                       or null if none is set.
 * @property leadOrder A [LocalOrderModel] holding the lead's order, or null if none is set.
 */
data class LeadDetailsCashSaleUiState(
    val leadDetails: LocalLeadModel? = null,
    val leadOrder: LocalOrderModel? = null
)
