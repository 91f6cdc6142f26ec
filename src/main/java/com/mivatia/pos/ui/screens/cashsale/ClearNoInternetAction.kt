/*
 * Callable () -> Unit action that clears the view model's no-internet state.
 */
package com.mivatia.pos.ui.screens.cashsale

import com.mivatia.pos.base.BaseViewModel

class ClearNoInternetAction(
    private val viewModel: BaseViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.clearNoInternet()
    }
}
