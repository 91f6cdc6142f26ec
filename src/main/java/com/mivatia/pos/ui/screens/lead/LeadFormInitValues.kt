package com.mivatia.pos.ui.screens.lead

import com.mivatia.pos.base.BaseViewModel

/**
 * Suspend function, so callers must invoke it from a coroutine.
 */
private suspend fun initLeadFormValues(viewModel: BaseViewModel) {
    viewModel.initValues()
}
