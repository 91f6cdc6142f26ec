/*
 * Constrains an element to all four edges of another reference, placing it within that box; pass
 * an instance to constrainAs.
 */
package com.mivatia.pos.ui.screens.capture

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class LinkToBoxConstraints(private val box: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(box.start)
            top.linkTo(box.top)
            end.linkTo(box.end)
            bottom.linkTo(box.bottom)
        }
    }

}
