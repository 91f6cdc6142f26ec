/*
 * Binds one destination to the top-level navigation callback, giving a no-argument click action.
 */
package com.mivatia.pos.ui.navigation

internal class ModalNavigateTopLevelAction(
    private val navigateToTopLevelDestination: (DashboardDestination) -> Unit,
    private val posDestination: DashboardDestination
): () -> Unit {
    override fun invoke() {
        navigateToTopLevelDestination(posDestination)
    }
}
