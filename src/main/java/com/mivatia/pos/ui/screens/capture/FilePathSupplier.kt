/*
 * Wraps a fixed file path as a supplier returning it on each call.
 */
package com.mivatia.pos.ui.screens.capture

internal class FilePathSupplier(private val filePath: String) : () -> String {
    override fun invoke(): String {
        return filePath
    }

}
