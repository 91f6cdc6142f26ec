/*
 * Holds what the approval details screen shows: an optional lead, an optional order and a list of
 * pre-KYC entries.
 */
package com.mivatia.pos.ui.screens.approval.details

import com.mivatia.pos.models.lead.LocalLeadModel
import com.mivatia.pos.models.lead.LocalPreKycDetail
import com.mivatia.pos.models.order.LocalOrderModel

data class DetailsUiState(
    val leadDetails: LocalLeadModel? = null,
    val eKycDetails: List<LocalPreKycDetail> = emptyList(),
    val orderDetails: LocalOrderModel? = null,
)
