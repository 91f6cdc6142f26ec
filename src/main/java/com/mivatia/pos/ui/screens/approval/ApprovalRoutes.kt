/*
 * Defines the fixed navigation route string for each approval screen: list and details.
 */
package com.mivatia.pos.ui.screens.approval

sealed class ApprovalRoutes(val route: String) {
    data object List : ApprovalRoutes(route = "approval/list")
    data object Details : ApprovalRoutes(route = "approval/details")
}
