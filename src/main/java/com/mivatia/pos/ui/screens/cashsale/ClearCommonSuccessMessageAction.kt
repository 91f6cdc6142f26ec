/*
 * Callable () -> Unit action that clears the view model's common success message.
 */
package com.mivatia.pos.ui.screens.cashsale

import com.mivatia.pos.base.BaseViewModel

class ClearCommonSuccessMessageAction(
    private val viewModel: BaseViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.clearCommonSuccessMessage()
    }
}
