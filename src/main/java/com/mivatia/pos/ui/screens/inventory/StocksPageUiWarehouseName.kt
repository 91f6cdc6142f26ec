/*
 * Label mapper that shows each warehouse by its name field.
 */
package com.mivatia.pos.ui.screens.inventory

import com.mivatia.pos.models.agent.AgentModel

internal val StocksPageUiWarehouseName: (getWareHouse: AgentModel.WarehouseModel) -> String = {
    it.name
}
