/*
 * Saves the chosen qualification's slug into highestQualificationInputState, whose text
 * SubmitAction sends as highestEducation; the displayed name is not stored.
 */
package com.mivatia.pos.ui.screens.lead.form

import com.mivatia.pos.models.dropdown.DropDownList
import com.mivatia.pos.ui.components.POSEditableUserInputState

internal class QualificationUpdater(private val highestQualificationInputState: POSEditableUserInputState) :
    (DropDownList.DropDownItem) -> Unit {
    override fun invoke(it: DropDownList.DropDownItem) {
        highestQualificationInputState.updateText(it.slug)
    }
}
