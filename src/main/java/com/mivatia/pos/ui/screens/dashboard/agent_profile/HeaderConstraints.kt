/*
 * Pins a composable to its constraint-layout parent's top edge and stretches it across the
 * parent's full width.
 */
package com.mivatia.pos.ui.screens.dashboard.agent_profile

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object HeaderConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope): Unit = with(scope) {
        top.linkTo(parent.top)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        // Makes the width span exactly between the linked start and end edges.
        width = Dimension.fillToConstraints
    }
}
