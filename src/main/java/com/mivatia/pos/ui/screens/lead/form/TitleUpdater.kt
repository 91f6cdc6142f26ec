/*
 * Writes the chosen title item's slug into titleInputState, which SubmitAction checks for
 * emptiness before sending it as title.
 */
package com.mivatia.pos.ui.screens.lead.form

import com.mivatia.pos.models.dropdown.DropDownList
import com.mivatia.pos.ui.components.POSEditableUserInputState

internal class TitleUpdater(private val titleInputState: POSEditableUserInputState) :
    (DropDownList.DropDownItem) -> Unit {
    override fun invoke(it: DropDownList.DropDownItem) {
        titleInputState.updateText(it.slug)
    }
}
