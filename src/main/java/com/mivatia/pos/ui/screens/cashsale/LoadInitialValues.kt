package com.mivatia.pos.ui.screens.cashsale

import com.mivatia.pos.base.BaseViewModel

/**
 * Takes the base type so any screen's view model is initialised the same way.
 */
fun loadInitialValues(
    viewModel: BaseViewModel,
) {
    viewModel.initValues()
}
