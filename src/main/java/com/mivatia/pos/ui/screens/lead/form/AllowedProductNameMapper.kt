/*
 * Maps an allowed product to its name, the text shown for it.
 */
package com.mivatia.pos.ui.screens.lead.form

import com.mivatia.pos.models.agent.AgentModel

internal object AllowedProductNameMapper : (AgentModel.AllowedProduct) -> String {
    override fun invoke(it: AgentModel.AllowedProduct): String {
        return it.name
    }
}
