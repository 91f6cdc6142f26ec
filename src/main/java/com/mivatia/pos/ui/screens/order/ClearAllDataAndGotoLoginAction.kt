/*
 * Callback that has the view model clear all data and return to login via a GoToLoginAction.
 */
package com.mivatia.pos.ui.screens.order

import android.content.Context
import com.mivatia.pos.base.BaseViewModel

class ClearAllDataAndGotoLoginAction(
    private val viewModel: BaseViewModel,
    private val context: Context
) : Function0<Unit> {
    override fun invoke() {
        viewModel.clearAllDataAndGotoLogin(GoToLoginAction(context))
    }
}
