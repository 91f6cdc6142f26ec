/*
 * Adapts DashboardNavigationActions into a function value that takes a destination, so navigation
 * can be passed around as a callback.
 */
package com.mivatia.pos.ui.screens.dashboard

import com.mivatia.pos.ui.navigation.DashboardDestination
import com.mivatia.pos.ui.navigation.DashboardNavigationActions

class NavigateToDashboardDestination(
    private val receiver: DashboardNavigationActions
) : (DashboardDestination) -> Unit {
    override fun invoke(destination: DashboardDestination) {
        receiver.navigateTo(destination)
    }
}
