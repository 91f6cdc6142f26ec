/*
 * Constraint block that pins an element to its parent's top and start edges.
 */
package com.mivatia.pos.ui.screens.kyc

import androidx.constraintlayout.compose.ConstrainScope

object UploadKycScreenTopConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(constrainAs.parent.start)
    }
}
