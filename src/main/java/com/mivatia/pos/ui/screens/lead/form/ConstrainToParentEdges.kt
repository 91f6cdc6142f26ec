/*
 * Supplies a ConstraintLayout constraint block that pins a child to the parent's top edge and
 * stretches it between the parent's start and end.
 */
package com.mivatia.pos.ui.screens.lead.form

import androidx.constraintlayout.compose.ConstrainScope

private class ConstrainToParentEdges : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
