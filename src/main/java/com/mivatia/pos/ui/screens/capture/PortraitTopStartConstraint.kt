/*
 * Places an element in the parent's top-start corner, and only its top and start edges are
 * constrained.
 */
package com.mivatia.pos.ui.screens.capture

import androidx.constraintlayout.compose.ConstrainScope

internal object PortraitTopStartConstraint : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(constrainAs.parent.start)
    }
}
