/*
 * Callable () -> Unit action that clears the view model's common error message.
 */
package com.mivatia.pos.ui.screens.cashsale

import com.mivatia.pos.base.BaseViewModel

class ClearCommonErrorMessageAction(
    private val viewModel: BaseViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.clearCommonErrorMessage()
    }
}
