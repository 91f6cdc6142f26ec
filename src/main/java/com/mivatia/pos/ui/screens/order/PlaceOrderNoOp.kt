/*
 * A callback that ignores its call and returns Unit.
 */
package com.mivatia.pos.ui.screens.order

private object PlaceOrderNoOp : () -> Unit {
    override fun invoke() = Unit
}
