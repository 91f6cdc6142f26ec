/*
 * Writes the selected gender item's slug, not its name, into the gender input state, whose text
 * SubmitAction sends as gender.
 */
package com.mivatia.pos.ui.screens.lead.form

import com.mivatia.pos.models.dropdown.DropDownList
import com.mivatia.pos.ui.components.POSEditableUserInputState

internal class GenderUpdater(private val genderInputState: POSEditableUserInputState) :
    (DropDownList.DropDownItem) -> Unit {
    override fun invoke(it: DropDownList.DropDownItem) {
        genderInputState.updateText(it.slug)
    }
}
