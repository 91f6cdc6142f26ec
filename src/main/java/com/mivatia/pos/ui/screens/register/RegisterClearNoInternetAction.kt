/*
 * Exposes the view model's no-internet clearing as a plain no-argument callback for UI use.
 */
package com.mivatia.pos.ui.screens.register

import com.mivatia.pos.base.BaseViewModel

class RegisterClearNoInternetAction(private val viewModel: BaseViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.clearNoInternet()
    }
}
