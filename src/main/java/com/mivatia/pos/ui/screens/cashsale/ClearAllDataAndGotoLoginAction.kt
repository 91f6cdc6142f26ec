/*
 * Callable action that wipes data via the view model, then reopens login.
 */
package com.mivatia.pos.ui.screens.cashsale

import android.content.Context
import com.mivatia.pos.base.BaseViewModel
import com.mivatia.pos.ui.navigation.goToLoginAgain

class ClearAllDataAndGotoLoginAction(
    private val viewModel: BaseViewModel,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        // Login opens only when the view model invokes this callback.
        viewModel.clearAllDataAndGotoLogin {
            context.goToLoginAgain()
        }
    }
}
