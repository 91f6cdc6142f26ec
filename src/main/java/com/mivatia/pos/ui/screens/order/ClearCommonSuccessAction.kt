/*
 * Callable that has the view model clear its common success message when invoked.
 */
package com.mivatia.pos.ui.screens.order

import com.mivatia.pos.base.BaseViewModel

class ClearCommonSuccessAction(private val viewModel: BaseViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.clearCommonSuccessMessage()
    }
}
