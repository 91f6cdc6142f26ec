/*
 * Click handler that, when invoked, passes its fixed bottom-bar destination to the supplied
 * top-level navigation callback.
 */
package com.mivatia.pos.ui.navigation

private class BottomBarDestinationAction(
    private val navigateToTopLevelDestination: (DashboardDestination) -> Unit,
    private val posDestination: DashboardDestination,
): () -> Unit {
    override fun invoke() {
        navigateToTopLevelDestination(posDestination)
    }
}
