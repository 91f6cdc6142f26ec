/*
 * Callback that clears the view model's common success message when a success dialog closes.
 */
package com.mivatia.pos.ui.screens.order

import com.mivatia.pos.base.BaseViewModel

class ClearCommonSuccessMessageAction(
    private val viewModel: BaseViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.clearCommonSuccessMessage()
    }
}
