/*
 * Accepts any Boolean and does nothing with it.
 */
package com.mivatia.pos.ui.screens.dashboard.agent_profile

internal object PreviewBooleanAction3 : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = Unit
}
