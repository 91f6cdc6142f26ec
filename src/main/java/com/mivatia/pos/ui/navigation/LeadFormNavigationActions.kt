package com.mivatia.pos.ui.navigation

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController

/**
 * Navigation actions between the destinations of the lead form.
 *
 * @param navController The [NavHostController] managing the navigation state.
 */
class LeadFormNavigationActions(private val navController: NavHostController) {

    /**
     * Navigate to the given destination, ensuring the start destination is preserved in the back stack.
     * Also handles saving and restoring the back stack state.
     *
     * @param destination The destination to navigate to, wrapped in a [LeadFormDestination].
     */
    fun navigateTo(destination: LeadFormDestination) {
        // Always goes to this single route, with no arguments appended.
        navController.navigate(destination.route) {
            // Pop up to the start destination of the graph
            popUpTo(navController.graph.findStartDestination().id) {
                saveState = true // Save back stack state to support restoring later
            }
            launchSingleTop = true // Prevent multiple instances of the same destination
            restoreState = true // Restore the state of previously visited destinations
        }
    }
}
