/*
 * A dialog callback that has the view model clear all data, passing a lambda that reopens login
 * with the held context.
 */
package com.mivatia.pos.ui.screens.cashsale

import android.content.Context
import com.mivatia.pos.base.BaseViewModel
import com.mivatia.pos.ui.navigation.goToLoginAgain

@Suppress("FunctionName")
class UnAuthenticatedAction(
    private val viewModel: BaseViewModel,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        viewModel.clearAllDataAndGotoLogin {
            goToLoginAgain(context)
        }
    }
}
