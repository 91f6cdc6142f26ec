/*
 * Forwards each call to the torch-state callback passed to the constructor.
 */
package com.mivatia.pos.ui.screens.capture

internal class PortraitTorchAction(
    private val onTorchStateChanged: () -> Unit
) : () -> Unit {
    override fun invoke() = onTorchStateChanged()
}
