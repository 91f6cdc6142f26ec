/*
 * Wraps a view model and context as a no-argument function that clears all data, then opens login.
 */
package com.mivatia.pos.ui.screens.register

import android.content.Context
import com.mivatia.pos.base.BaseViewModel

class RegisterClearAllDataAction(private val viewModel: BaseViewModel, private val context: Context
)
    : () -> Unit {
    override fun invoke() {
        // The login step goes in as a callback, so the view model chooses when to run it.
        viewModel.clearAllDataAndGotoLogin(RegisterGoToLoginAction(context))
    }
}
