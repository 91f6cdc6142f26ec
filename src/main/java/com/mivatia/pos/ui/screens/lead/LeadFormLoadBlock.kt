/*
 * Wraps the form's first load in a suspend callable that holds the view model, the form type and
 * an optional lead id, and passes all three on unchanged.
 */
package com.mivatia.pos.ui.screens.lead

import com.mivatia.pos.ui.screens.lead.form.LeadFormViewModel

internal class LeadFormLoadBlock(
    private val viewModel: LeadFormViewModel,
    private val formType: LeadFormActivity.Companion.LeadFormType,
    private val leadId: Int?
) {
    /**
     * Loads the choices and the lead to edit (EDIT) or the extracted KYC data (CREATE).
     */
    suspend operator fun invoke() {
        viewModel.getLead(formType, leadId)
    }
}
