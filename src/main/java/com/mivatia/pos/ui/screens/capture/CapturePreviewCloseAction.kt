/*
 * Wraps a close callback as a reusable function object that forwards each call.
 */
package com.mivatia.pos.ui.screens.capture

internal class CapturePreviewCloseAction(
    private val onCloseClicked: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onCloseClicked()
    }
}
