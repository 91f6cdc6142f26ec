/*
 * Maps a dropdown item to its display name rather than its stored slug.
 */
package com.mivatia.pos.ui.screens.lead.form

import com.mivatia.pos.models.dropdown.DropDownList

internal object DropDownItemNameMapper : (DropDownList.DropDownItem) -> String {
    override fun invoke(it: DropDownList.DropDownItem): String {
        return it.name
    }
}
