/*
 * Supplies a ConstraintLayout constraint block that places a child under the given header
 * reference.
 */
package com.mivatia.pos.ui.screens.lead.form

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ConstrainBelowHeader(
    private val header: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            // Only the top is tied to the header, so the child is pushed down as the header grows,
            // and it spans the full parent width.
            top.linkTo(header.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
