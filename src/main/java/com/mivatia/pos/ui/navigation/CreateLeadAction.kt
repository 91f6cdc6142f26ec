/*
 * Click handler that calls the create-or-update lead navigation callback with null rather than an
 * existing LocalLeadModel.
 */
package com.mivatia.pos.ui.navigation

import com.mivatia.pos.models.lead.LocalLeadModel

private class CreateLeadAction(
    private val navigateToCreateOrUpdateLead: (LocalLeadModel?) -> Unit
): () -> Unit {
    override fun invoke() {
       navigateToCreateOrUpdateLead(null)
    }

}
