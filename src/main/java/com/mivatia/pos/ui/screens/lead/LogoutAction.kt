/*
 * Builds a logout callback that asks the view model to clear all data, passing a lambda that calls
 * goToLoginAgain with the stored context.
 */
package com.mivatia.pos.ui.screens.lead

import android.content.Context
import com.mivatia.pos.base.BaseViewModel
import com.mivatia.pos.ui.navigation.goToLoginAgain

internal class LogoutAction(
    private val viewModel: BaseViewModel,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        viewModel.clearAllDataAndGotoLogin {
            goToLoginAgain(context)
        }
    }
}
