/*
 * Shared singleton callback for lead and content-type selections that does nothing, usable
 * wherever this listener shape is required.
 */
package com.mivatia.pos.ui.screens.dashboard

import com.mivatia.pos.models.lead.LocalLeadModel
import com.mivatia.pos.ui.utils.POSContentType

internal object LeadTypeSelectionListener : (LocalLeadModel, POSContentType) -> Unit {
    override fun invoke(leadModel: LocalLeadModel, posContentType: POSContentType) {
        // Empty lambda
    }
}
