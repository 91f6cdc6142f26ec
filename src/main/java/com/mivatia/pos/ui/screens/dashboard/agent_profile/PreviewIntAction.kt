/*
 * Callback taking a nullable Int that ignores it, null included.
 */
package com.mivatia.pos.ui.screens.dashboard.agent_profile

internal object PreviewIntAction : (Int?) -> Unit {
    override fun invoke(value: Int?) = Unit
}
