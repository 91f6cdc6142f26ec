/*
 * Places an element below inputField, with its bottom linked to the parent's bottom; no start or
 * end links are set, so horizontal placement stays unconstrained.
 */
package com.mivatia.pos.ui.screens.lead.form

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class InputFieldConstraints(private val inputField: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(inputFieldConstraints: ConstrainScope) {
        inputFieldConstraints.top.linkTo(inputField.bottom)
        inputFieldConstraints.bottom.linkTo(inputFieldConstraints.parent.bottom)
    }
}
