/*
 * A function object taking no arguments that does nothing when invoked.
 */
package com.mivatia.pos.ui.screens.dashboard.leads

private object LeadOrderInfoNoOp : () -> Unit {
    override fun invoke(): Unit = Unit
}
