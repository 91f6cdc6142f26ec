/*
 * Callback with no arguments whose invocation does nothing at all.
 */
package com.mivatia.pos.ui.screens.dashboard.agent_profile

internal object PreviewUnitAction1 : () -> Unit {
    override fun invoke() = Unit
}
