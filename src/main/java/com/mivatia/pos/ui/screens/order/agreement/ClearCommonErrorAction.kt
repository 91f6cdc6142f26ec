/*
 * A no-argument function object whose invocation calls clearCommonErrorMessage on the given view
 * model.
 */
package com.mivatia.pos.ui.screens.order.agreement

import com.mivatia.pos.base.BaseViewModel

class ClearCommonErrorAction(
    private val viewModel: BaseViewModel,
) : () -> Unit {

    override fun invoke() = clear()

    private fun clear() {
        viewModel.clearCommonErrorMessage()
    }
}
