/*
 * Callable that has the view model clear all data, passing a callback that sends the held context
 * back to login.
 */
package com.mivatia.pos.ui.screens.order

import android.content.Context
import com.mivatia.pos.base.BaseViewModel
import com.mivatia.pos.ui.navigation.goToLoginAgain

class ClearAllDataAndLoginAction(
    private val viewModel: BaseViewModel,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        viewModel.clearAllDataAndGotoLogin { goToLoginAgain(context) }
    }
}
