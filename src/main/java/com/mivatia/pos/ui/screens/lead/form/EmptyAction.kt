/*
 * A no-op callback for places that need an action.
 */
package com.mivatia.pos.ui.screens.lead.form

internal object EmptyAction : () -> Unit {
    override fun invoke() {}
}
