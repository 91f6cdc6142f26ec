package com.mivatia.pos.ui.screens.order

import com.mivatia.pos.base.BaseViewModel

/**
 * No-argument callback that resets the view model's no-internet state when invoked.
 */
class ClearNoInternetAction(
    private val viewModel: BaseViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.clearNoInternet()
    }
}
