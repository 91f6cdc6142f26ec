/*
 * Exposes clearing the view model's common error message as a callback that takes no arguments.
 */
package com.mivatia.pos.ui.screens.order

import com.mivatia.pos.base.BaseViewModel

class ClearCommonErrorAction(
    private val viewModel: BaseViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.clearCommonErrorMessage()
    }
}
