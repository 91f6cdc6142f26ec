/*
 * Shows a gender dropdown item by its name; GenderUpdater stores the slug instead.
 */
package com.mivatia.pos.ui.screens.lead.form

import com.mivatia.pos.models.dropdown.DropDownList

internal object GenderNameMapper : (DropDownList.DropDownItem) -> String {
    override fun invoke(it: DropDownList.DropDownItem): String {
        return it.name
    }
}
