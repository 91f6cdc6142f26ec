/*
 * Function object that delegates each call to the supplied take-picture callback.
 */
package com.mivatia.pos.ui.screens.capture

internal class PortraitTakePictureAction(
    private val takePicture: () -> Unit
) : () -> Unit {
    override fun invoke() = takePicture()
}
