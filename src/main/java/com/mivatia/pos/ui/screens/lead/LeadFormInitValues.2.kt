package com.mivatia.pos.ui.screens.lead

import com.mivatia.pos.base.BaseViewModel

/**
 * Suspends until the view model's own initialisation returns.
 */
suspend fun leadFormInitValues(viewModel: BaseViewModel) {
    viewModel.initValues()
}
