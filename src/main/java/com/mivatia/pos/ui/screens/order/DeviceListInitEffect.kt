package com.mivatia.pos.ui.screens.order

import com.mivatia.pos.base.BaseViewModel
import kotlinx.coroutines.CoroutineScope

// Loads the view model's initial values when the screen is composed.
fun deviceListModelEffect(viewModel: BaseViewModel) {
    // Called from a LaunchedEffect keyed on the view model instance.
    viewModel.initValues()
}

/**
 * Implemented as a suspend function type so it can be passed directly as a LaunchedEffect block.
 * The scope is unused.
 */
class DeviceListInitEffect(private val viewModel: BaseViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.initValues()
    }
}
