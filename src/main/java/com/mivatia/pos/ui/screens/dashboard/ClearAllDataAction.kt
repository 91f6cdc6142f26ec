/*
 * Function object that asks the view model to clear all data, passing a callback that reopens
 * login.
 */
package com.mivatia.pos.ui.screens.dashboard

import android.content.Context

import com.mivatia.pos.base.BaseViewModel

class ClearAllDataAction(
    private val viewModel: BaseViewModel,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        viewModel.clearAllDataAndGotoLogin(ClearDataGoToLoginAction(context))
    }
}
