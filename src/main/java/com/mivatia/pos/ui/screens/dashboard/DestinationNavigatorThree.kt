/*
 * Turns DashboardNavigationActions into a function value that takes a destination argument.
 */
package com.mivatia.pos.ui.screens.dashboard

import com.mivatia.pos.ui.navigation.DashboardDestination
import com.mivatia.pos.ui.navigation.DashboardNavigationActions

private class DestinationNavigatorThree(
    private val navigationActions: DashboardNavigationActions
) : (DashboardDestination) -> Unit {
    override fun invoke(destination: DashboardDestination) {
        // Passes each destination straight through, so all navigation rules stay inside
        // navigateTo.
        navigationActions.navigateTo(destination)
    }
}
