/*
 * A shared do-nothing callback for any slot expecting a () -> Unit.
 */
package com.mivatia.pos.ui.screens.dashboard.leads

internal object LeadDetailNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
