/*
 * Forwards each invocation to the close callback supplied at construction.
 */
package com.mivatia.pos.ui.screens.capture

internal class PortraitCloseAction(
    private val onCloseClicked: () -> Unit
) : () -> Unit {
    override fun invoke() = onCloseClicked()
}
