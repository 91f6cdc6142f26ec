/*
 * Records the whole chosen product in a nullable state, which stays null until the first choice;
 * only its id is submitted.
 */
package com.mivatia.pos.ui.screens.lead.form

import androidx.compose.runtime.MutableState

import com.mivatia.pos.models.agent.AgentModel

internal class SelectedProductUpdater(private val selectedProduct: MutableState<AgentModel.AllowedProduct?>) :
    (AgentModel.AllowedProduct) -> Unit {
    override fun invoke(it: AgentModel.AllowedProduct) {
        selectedProduct.value = it
    }
}
