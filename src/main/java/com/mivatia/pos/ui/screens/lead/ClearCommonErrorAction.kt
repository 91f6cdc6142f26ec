/*
 * Adapts a BaseViewModel into a no-argument callback that clears its common error.
 */
package com.mivatia.pos.ui.screens.lead

import com.mivatia.pos.base.BaseViewModel

internal class ClearCommonErrorAction(private val viewModel: BaseViewModel) :
    () -> Unit {
    override fun invoke() {
        viewModel.clearCommonErrorMessage()
    }

}
