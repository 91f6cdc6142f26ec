/*
 * A no-argument function object that asks the view model to clear all data, passing a callback
 * that sends the stored context back to login.
 */
package com.mivatia.pos.ui.screens.order.agreement

import android.content.Context
import com.mivatia.pos.base.BaseViewModel
import com.mivatia.pos.ui.navigation.goToLoginAgain

class ClearAllDataAction(
    private val viewModel: BaseViewModel,
    private val context: Context,
) : () -> Unit {

    override fun invoke() = clear()

    private fun clear() {
        viewModel.clearAllDataAndGotoLogin {
            context.goToLoginAgain()
        }
    }
}
