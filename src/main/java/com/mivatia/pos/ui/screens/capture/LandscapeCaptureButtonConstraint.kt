/*
 * Constrains a layout element to the parent's start edge and directly beneath the referenced
 * capture button.
 */
package com.mivatia.pos.ui.screens.capture

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class LandscapeCaptureButtonConstraint(
    private val captureButton: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        // Only the top follows the button's bottom edge, and nothing else pins the element
        // vertically.
        constrainAs.top.linkTo(captureButton.bottom)
    }
}
