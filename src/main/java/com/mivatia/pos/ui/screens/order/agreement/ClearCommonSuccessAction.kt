/*
 * A no-argument function object whose invocation calls clearCommonSuccessMessage on the given view
 * model.
 */
package com.mivatia.pos.ui.screens.order.agreement

import com.mivatia.pos.base.BaseViewModel

class ClearCommonSuccessAction(
    private val viewModel: BaseViewModel,
) : () -> Unit {

    override fun invoke() = clear()

    private fun clear() {
        viewModel.clearCommonSuccessMessage()
    }
}
