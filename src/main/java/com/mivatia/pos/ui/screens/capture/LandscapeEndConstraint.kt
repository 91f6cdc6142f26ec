/*
 * Pins only an element's end edge to the parent's end, and leaves its vertical placement
 * unconstrained.
 */
package com.mivatia.pos.ui.screens.capture

import androidx.constraintlayout.compose.ConstrainScope

internal object LandscapeEndConstraint : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
