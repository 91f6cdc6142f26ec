/*
 * Holds a file path and returns it unchanged on every call.
 */
package com.mivatia.pos.ui.screens.capture

internal class CapturePreviewFilePath(
    private val filePath: String,
) : () -> String {
    override fun invoke(): String = filePath
}
