/*
 * Callback for a Boolean change that ignores the value entirely.
 */
package com.mivatia.pos.ui.screens.dashboard.agent_profile

internal object PreviewBooleanAction1 : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = Unit
}
