/*
 * Places a composable directly below a given top bar and stretches it over the rest of the
 * parent's width and height.
 */
package com.mivatia.pos.ui.screens.dashboard.agent_profile

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * topBar must be a reference from the same ConstraintLayout as the constrained composable.
 */
internal class TopBarBelowConstraints(private val topBar: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope): Unit = with(scope) {
        top.linkTo(topBar.bottom)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        bottom.linkTo(parent.bottom)
        width = Dimension.fillToConstraints
        // Both dimensions fill to constraints, so the content spans from the bar's bottom to the
        // parent's bottom.
        height = Dimension.fillToConstraints
    }
}
