/*
 * A shared no-argument action whose invocation has no effect.
 */
package com.mivatia.pos.ui.navigation

internal object ModalNavigationDrawerEmptyAction: () -> Unit {
    override fun invoke() {
        // Do nothing.
    }
}
