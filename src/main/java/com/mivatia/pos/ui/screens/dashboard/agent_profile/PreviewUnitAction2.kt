/*
 * Argument-free callback that returns Unit without any side effect.
 */
package com.mivatia.pos.ui.screens.dashboard.agent_profile

internal object PreviewUnitAction2 : () -> Unit {
    override fun invoke() = Unit
}
