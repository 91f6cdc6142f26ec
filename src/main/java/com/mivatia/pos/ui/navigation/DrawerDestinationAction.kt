/*
 * Drawer click handler that forwards its fixed destination to the top-level navigation callback
 * when invoked.
 */
package com.mivatia.pos.ui.navigation

private class DrawerDestinationAction(
    private val navigateToTopLevelDestination: (DashboardDestination) -> Unit,
    private val posDestination: DashboardDestination
): () -> Unit {
    override fun invoke() {
        navigateToTopLevelDestination(posDestination)
    }

}
