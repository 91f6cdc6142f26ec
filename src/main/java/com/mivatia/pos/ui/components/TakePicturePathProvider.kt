/*
 * Returns the path string given at construction, unchanged, on every call.
 */
package com.mivatia.pos.ui.components

private class TakePicturePathProvider(private val path: String) : () -> String {
    override fun invoke(): String {
        return path
    }
}
