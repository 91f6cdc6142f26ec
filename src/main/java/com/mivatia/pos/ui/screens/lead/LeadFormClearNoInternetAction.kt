/*
 * Zero-argument callback that clears the view model's no-internet state when invoked.
 */
package com.mivatia.pos.ui.screens.lead

import com.mivatia.pos.base.BaseViewModel

class LeadFormClearNoInternetAction(
    private val viewModel: BaseViewModel
) :
    Function0<Unit> {
    override fun invoke() {
        viewModel.clearNoInternet()
    }
}
