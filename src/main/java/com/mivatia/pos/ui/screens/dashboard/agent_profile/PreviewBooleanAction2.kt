/*
 * Boolean callback that discards its argument and has no effect.
 */
package com.mivatia.pos.ui.screens.dashboard.agent_profile

internal object PreviewBooleanAction2 : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = Unit
}
