/*
 * Wraps the close callback as a function object that forwards each call unchanged.
 */
package com.mivatia.pos.ui.screens.capture

internal class LandscapeCloseAction(
    private val onCloseClicked: () -> Unit
) : () -> Unit {
    override fun invoke() = onCloseClicked()
}
