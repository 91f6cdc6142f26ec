/*
 * Callback that clears the view model's no-internet flag when its dialog closes.
 */
package com.mivatia.pos.ui.screens.order

import com.mivatia.pos.base.BaseViewModel

class ClearNoInternetAction(
    private val viewModel: BaseViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.clearNoInternet()
    }
}
