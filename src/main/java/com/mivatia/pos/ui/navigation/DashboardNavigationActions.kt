/*
 * Switches to a destination's route after popping back to the graph's start destination.
 */
package com.mivatia.pos.ui.navigation

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController

class DashboardNavigationActions(
	private val navController: NavHostController
) {
	fun navigateTo(destination: DashboardDestination) {
		navController.navigate(destination.route) {
			popUpTo(navController.graph.findStartDestination().id) {
				saveState = true
			}
			// Reselecting the current route reuses its top entry instead of stacking a copy.
			launchSingleTop = true
			restoreState = true
		}
	}
}
