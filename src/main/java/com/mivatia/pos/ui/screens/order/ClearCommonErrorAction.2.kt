package com.mivatia.pos.ui.screens.order

import com.mivatia.pos.base.BaseViewModel

/**
 * Callable form of the onClearCommonError lambda given to DeviceListContent.
 */
class ClearCommonErrorAction(private val viewModel: BaseViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.clearCommonErrorMessage()
    }
}
