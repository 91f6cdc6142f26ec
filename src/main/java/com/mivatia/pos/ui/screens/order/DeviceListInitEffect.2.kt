package com.mivatia.pos.ui.screens.order

import com.mivatia.pos.base.BaseViewModel
import kotlinx.coroutines.CoroutineScope

/** Runs [BaseViewModel.initValues] when launched. */
class DeviceListInitEffect(private val viewModel: BaseViewModel) : suspend CoroutineScope.() -> Unit {
    /**
     * Has the receiver-lambda shape LaunchedEffect takes, so an instance can serve as its block.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.initValues()
    }
}
