/*
 * Wraps a click callback in a function object that forwards each call to it.
 */
package com.mivatia.pos.ui.components

private class ProfilePictureCardOnClick(private val onclick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onclick()
    }
}
