/*
 * Wraps a close callback in a function object that forwards each call to it.
 */
package com.mivatia.pos.ui.screens.capture

internal class CloseClickAction(private val onCloseClicked: () -> Unit) : () -> Unit {
    override fun invoke() {
        onCloseClicked()
    }

}
