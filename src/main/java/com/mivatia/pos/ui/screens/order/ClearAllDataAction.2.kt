package com.mivatia.pos.ui.screens.order

import android.content.Context
import com.mivatia.pos.base.BaseViewModel
import com.mivatia.pos.ui.navigation.goToLoginAgain

/**
 * Navigation to login runs only through the callback passed to clearAllDataAndGotoLogin.
 */
internal class ClearAllDataAction(private val viewModel: BaseViewModel, private val context: Context) : () -> Unit {
    override fun invoke() {
        viewModel.clearAllDataAndGotoLogin {
            context.goToLoginAgain()
        }
    }
}
