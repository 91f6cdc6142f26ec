/*
 * Invoking this callback has no effect; it takes no input.
 */
package com.mivatia.pos.ui.screens.dashboard.agent_profile

internal object PreviewUnitAction3 : () -> Unit {
    override fun invoke() = Unit
}
