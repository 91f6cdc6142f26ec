/*
 * Returns the path string given at construction, unchanged, on every call.
 */
package com.mivatia.pos.ui.components

private class ProfilePicturePathProvider(private val path: String) : () -> String {
    override fun invoke(): String {
        return path
    }
}
