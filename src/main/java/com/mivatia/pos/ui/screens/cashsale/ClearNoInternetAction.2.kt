package com.mivatia.pos.ui.screens.cashsale

import com.mivatia.pos.base.BaseViewModel

/**
 * No-argument callback form of clearNoInternet, for places that take a () -> Unit.
 */
internal   class ClearNoInternetAction(private val viewModel: BaseViewModel) : () -> Unit {
     override fun invoke() {
        viewModel.clearNoInternet()
    }
}
