/*
 * Suspending helpers; each one only calls initValues on the view model it is given.
 */
package com.mivatia.pos.ui.screens.lead

import com.mivatia.pos.base.BaseViewModel

private suspend fun initLeadFormValues(viewModel: BaseViewModel) {
    viewModel.initValues()
}

suspend fun leadFormInitValues(viewModel: BaseViewModel) {
    viewModel.initValues()
}
