/*
 * Writes the picked warehouse, or null, straight into the shared selection state that the submit
 * check reads.
 */
package com.mivatia.pos.ui.screens.inventory

import androidx.compose.runtime.MutableState

import com.mivatia.pos.models.agent.AgentModel.WarehouseModel

internal class WarehouseSelected(
    private val selectedWarehouse: MutableState<WarehouseModel?>
) : (WarehouseModel?) -> Unit {
    override fun invoke(it: WarehouseModel?) {
        selectedWarehouse.value = it
    }
}
