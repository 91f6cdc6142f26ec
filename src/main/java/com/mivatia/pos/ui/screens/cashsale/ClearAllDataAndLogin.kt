/*
 * Packages logout as a no-argument function: it asks the view model to clear all data and passes a
 * callback that navigates back to login when the view model runs it.
 */
package com.mivatia.pos.ui.screens.cashsale

import android.content.Context
import com.mivatia.pos.base.BaseViewModel
import com.mivatia.pos.ui.navigation.goToLoginAgain

internal class ClearAllDataAndLogin (private val viewModel: BaseViewModel,private val context: Context) : () -> Unit {
    override fun invoke() {
        viewModel.clearAllDataAndGotoLogin {
            goToLoginAgain(context)
        }
    }
}
