package com.mivatia.pos.ui.screens.order

import com.mivatia.pos.base.BaseViewModel

// Loads the view model's initial values when the screen is composed.
fun deviceListModelEffect(viewModel: BaseViewModel) {
    // Called from a LaunchedEffect keyed on the view model instance.
    viewModel.initValues()
}
