/*
 * Places the item in the space between the parent's top and the top of the given card, centering
 * it vertically there.
 */
package com.mivatia.pos.ui.screens.capture

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class LeadImagePreviewCardConstraints(
    private val card: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(card.top)
            top.linkTo(parent.top)
        }
    }
}
