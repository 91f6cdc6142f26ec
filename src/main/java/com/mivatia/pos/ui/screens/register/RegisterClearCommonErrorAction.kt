/*
 * Exposes the view model's common-error clearing as a plain no-argument callback for screen
 * content.
 */
package com.mivatia.pos.ui.screens.register

import com.mivatia.pos.base.BaseViewModel

class RegisterClearCommonErrorAction(private val viewModel: BaseViewModel) :
    () -> Unit {
    override fun invoke() {
        viewModel.clearCommonErrorMessage()
    }
}
