/*
 * Forwards each call to the wrapped done callback, adding no behaviour.
 */
package com.mivatia.pos.ui.screens.capture

internal class LeadImageDoneAction(private val onDone: () -> Unit) : () -> Unit {
    override fun invoke() {
        onDone()
    }

}
