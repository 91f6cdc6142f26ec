/*
 * Does nothing when invoked; every call returns at once with no effect.
 */
package com.mivatia.pos.ui.screens.dashboard.orders

internal object SummaryTabNoOpLambda : () -> Unit {
    override operator fun invoke() { }
}
