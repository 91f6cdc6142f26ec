/*
 * Captures a file path and, when invoked, passes it to moveToNextScreen.
 */
package com.mivatia.pos.ui.screens.capture

internal class CapturePreviewNextAction(
    private val moveToNextScreen: (String) -> Unit,
    private val filePath: String,
) : () -> Unit {
    override fun invoke() {
        moveToNextScreen(filePath)
    }
}
