/*
 * Links each of the four edges of the constrained item to the matching edge of the given box,
 * centering it over that box on both axes.
 */
package com.mivatia.pos.ui.screens.capture

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class CapturePreviewBoxConstraints(
    private val box: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(box.start)
            top.linkTo(box.top)
            end.linkTo(box.end)
            bottom.linkTo(box.bottom)
        }
    }
}
