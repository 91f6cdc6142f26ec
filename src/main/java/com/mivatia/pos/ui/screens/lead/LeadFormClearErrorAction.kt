/*
 * Zero-argument callback that clears the view model's common error message when invoked.
 */
package com.mivatia.pos.ui.screens.lead

import com.mivatia.pos.base.BaseViewModel

class LeadFormClearErrorAction(
    private val viewModel: BaseViewModel
) :
    Function0<Unit> {
    override fun invoke() {
        viewModel.clearCommonErrorMessage()
    }
}
