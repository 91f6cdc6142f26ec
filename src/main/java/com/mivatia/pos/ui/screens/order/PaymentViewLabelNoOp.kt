/*
 * A callback that ignores its call and returns Unit.
 */
package com.mivatia.pos.ui.screens.order

private object PaymentViewLabelNoOp : () -> Unit {
    override fun invoke() = Unit
}
