package com.mivatia.pos.ui.navigation

import com.mivatia.pos.models.lead.LocalLeadModel

/**
 * Implements () -> Unit so it can be passed directly as a click handler.
 */
internal class ModalCreateLeadAction(
    private val navigateToCreateOrUpdateLead: (LocalLeadModel?) -> Unit
): () -> Unit {
    override fun invoke() {
        // A null lead opens the form for a new lead.
        navigateToCreateOrUpdateLead(null)
    }
}
