/*
 * Declares navigation route strings for inventory screens, with "inventory/home" as its only
 * route.
 */
package com.mivatia.pos.ui.screens.inventory

sealed class ManageInventoryRoutes(val route:String) {
    data object InventoryHome: ManageInventoryRoutes("inventory/home")
}
