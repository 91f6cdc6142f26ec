/*
 * Filters warehouses by a case-insensitive name match as the user types and publishes the matches.
 */
package com.mivatia.pos.ui.screens.inventory

import androidx.compose.runtime.MutableState

import com.mivatia.pos.models.agent.AgentModel.WarehouseModel

internal class WarehouseFilter(
    private val warehouses: List<WarehouseModel>,
    private val filteredWarehouses: MutableState<List<WarehouseModel>>,
    private val selectedWarehouse: MutableState<WarehouseModel?>
) : (String) -> Unit {
    override fun invoke(it: String) {
        val filtered = if (it.isBlank()) warehouses
        else warehouses.filter { w ->
            w.name.contains(it, ignoreCase = true)
        }
        filteredWarehouses.value = filtered
        // Clearing the query also clears the chosen warehouse, so the submit check fails until one
        // is picked again. A non-blank query keeps the selection even when it no longer matches.
        if (it.isBlank()) {
            selectedWarehouse.value = null
        }
    }
}
