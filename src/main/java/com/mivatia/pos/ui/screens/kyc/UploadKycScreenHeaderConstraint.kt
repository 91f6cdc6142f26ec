/*
 * ConstraintLayout constraint block that places an element directly below the given header card.
 * It also lines up the element's start edge with the parent's start.
 */
package com.mivatia.pos.ui.screens.kyc

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class UploadKycScreenHeaderConstraint(
    private val headerCard: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(headerCard.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
    }
}
