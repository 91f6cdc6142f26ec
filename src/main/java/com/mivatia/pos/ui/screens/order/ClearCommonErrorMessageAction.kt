/*
 * Callback that clears the view model's common error message when an error dialog closes.
 */
package com.mivatia.pos.ui.screens.order

import com.mivatia.pos.base.BaseViewModel

class ClearCommonErrorMessageAction(
    private val viewModel: BaseViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.clearCommonErrorMessage()
    }
}
