/*
 * Constrains a composable to fill the vertical space from the bottom of the given reference down
 * to the bottom of its parent.
 */
package com.mivatia.pos.ui.screens.dashboard.orders

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainBelowTopView(val topView: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override operator fun invoke(constrainScope: ConstrainScope) {
        constrainScope.run {
            top.linkTo(topView.bottom)
            bottom.linkTo(parent.bottom)
        }
    }
}
