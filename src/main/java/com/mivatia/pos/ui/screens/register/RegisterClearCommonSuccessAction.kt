/*
 * Exposes the view model's common-success clearing as a plain no-argument callback for screen
 * content.
 */
package com.mivatia.pos.ui.screens.register

import com.mivatia.pos.base.BaseViewModel

class RegisterClearCommonSuccessAction(private val viewModel: BaseViewModel) :
    () -> Unit {
    override fun invoke() {
        viewModel.clearCommonSuccessMessage()
    }
}
