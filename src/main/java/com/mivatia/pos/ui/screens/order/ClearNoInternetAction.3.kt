package com.mivatia.pos.ui.screens.order

import com.mivatia.pos.base.BaseViewModel

/**
 * Callable form of the onClearNoInternet lambda given to DeviceListContent.
 */
class ClearNoInternetAction(private val viewModel: BaseViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.clearNoInternet()
    }
}
