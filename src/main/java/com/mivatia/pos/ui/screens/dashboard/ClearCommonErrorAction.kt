/*
 * Function object that tells the view model to clear its common error message.
 */
package com.mivatia.pos.ui.screens.dashboard

import com.mivatia.pos.base.BaseViewModel

class ClearCommonErrorAction(
    private val viewModel: BaseViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.clearCommonErrorMessage()
    }
}
