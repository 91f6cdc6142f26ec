/*
 * Packages the view model's clear-all-data call as a callback that takes no arguments.
 */
package com.mivatia.pos.ui.screens.order

import android.content.Context
import com.mivatia.pos.base.BaseViewModel

class ClearAllDataAction(
    private val viewModel: BaseViewModel,
    private val context: Context
) : Function0<Unit> {
    override fun invoke() {
        // Login navigation is handed to the view model, not run here.
        viewModel.clearAllDataAndGotoLogin(GoToLoginAction(context))
    }
}
