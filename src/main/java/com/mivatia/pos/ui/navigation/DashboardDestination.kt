/*
 * Holds one dashboard entry: its route, selected icon and two text resource ids.
 */
package com.mivatia.pos.ui.navigation

import androidx.compose.ui.graphics.vector.ImageVector

data class DashboardDestination(
	val route: String,
	val selectedIcon: ImageVector,
	val iconTextId: Int,
	val shortTextId: Int
)
