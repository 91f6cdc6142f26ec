/*
 * Constrains an element to span its parent horizontally, from the parent's top down to the top of
 * the given buttonsCard reference, so the element sits above that card.
 */
package com.mivatia.pos.ui.screens.lead.form

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ButtonsCardConstraints(private val buttonsCard: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(buttonsConstraints: ConstrainScope) {
        buttonsConstraints.start.linkTo(buttonsConstraints.parent.start)
        buttonsConstraints.end.linkTo(buttonsConstraints.parent.end)
        buttonsConstraints.top.linkTo(buttonsConstraints.parent.top)
        buttonsConstraints.bottom.linkTo(buttonsCard.top)
    }
}
