/*
 * Stateless callback that accepts a lead and discards it with no effects.
 */
package com.mivatia.pos.ui.screens.dashboard

import com.mivatia.pos.models.lead.LocalLeadModel

internal object LeadSelectionListener : (LocalLeadModel) -> Unit {
    override fun invoke(leadModel: LocalLeadModel) {
        // Empty lambda
    }
}
