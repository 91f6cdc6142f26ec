/*
 * A shared () -> Unit singleton whose invoke has no effect.
 */
package com.mivatia.pos.ui.navigation

private object NoOpAction : () -> Unit{
    override fun invoke() {
    }

}
