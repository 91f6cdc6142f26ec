package com.mivatia.pos.ui.screens.dashboard

/**
 * Does nothing. As a single object, it gives callers one shared, unchanging reference.
 */
internal object DashboardNoOpAction : () -> Unit {
    override fun invoke() {
        // Lambda used as a no-op action.
    }
}
