/*
 * Zero-argument callback that runs the view model's clear-all-data-and-login routine, giving it
 * the navigation back to login.
 */
package com.mivatia.pos.ui.screens.lead

import android.content.Context
import com.mivatia.pos.base.BaseViewModel
import com.mivatia.pos.ui.navigation.goToLoginAgain

class LeadFormClearAndLoginAction(
    private val viewModel: BaseViewModel,
    private val context: Context
) :
    Function0<Unit> {
    override fun invoke() {
        viewModel.clearAllDataAndGotoLogin {
            goToLoginAgain(context)
        }
    }
}
