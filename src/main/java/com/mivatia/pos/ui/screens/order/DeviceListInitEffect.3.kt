package com.mivatia.pos.ui.screens.order

import com.mivatia.pos.base.BaseViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Implemented as a suspend function type so it can be passed directly as a LaunchedEffect block.
 * The scope is unused.
 */
internal class DeviceListInitEffect(private val viewModel: BaseViewModel) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.initValues()
    }
}
