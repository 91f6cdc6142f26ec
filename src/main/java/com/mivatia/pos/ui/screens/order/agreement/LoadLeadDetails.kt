/*
 * Requests the lead's details from the view model on every call, with no check.
 */
package com.mivatia.pos.ui.screens.order.agreement

internal fun loadLeadDetails(
    viewModel: SignAgreementViewModel,
    leadId: Int,
) {
    viewModel.getLeadDetails(leadId)
}
