package com.mivatia.pos.ui.screens.order

import com.mivatia.pos.base.BaseViewModel

/**
 * Used as the no-internet dialog's dismiss action. It only calls clearNoInternet.
 */
internal class ClearNoInternetAction(private val viewModel: BaseViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.clearNoInternet()
    }
}
