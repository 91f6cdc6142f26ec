/*
 * Function object that asks the view model to clear its no-internet state.
 */
package com.mivatia.pos.ui.screens.dashboard

import com.mivatia.pos.base.BaseViewModel

class ClearNoInternetAction(
    private val viewModel: BaseViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.clearNoInternet()
    }
}
