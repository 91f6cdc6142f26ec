/*
 * Adapts updateLeadInfo to a callback that takes one lead, and always passes the Boolean flag as
 * true.
 */
package com.mivatia.pos.ui.screens.lead.form

import com.mivatia.pos.models.lead.LeadModel

private class LeadUpdateAndMark(
    private val updateLeadInfo: (LeadModel, Boolean) -> Unit
) : (LeadModel) -> Unit {
    override fun invoke(it: LeadModel) {
        updateLeadInfo(it, true)
    }
}
