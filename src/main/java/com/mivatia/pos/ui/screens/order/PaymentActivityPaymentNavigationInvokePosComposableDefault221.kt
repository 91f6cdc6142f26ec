/*
 * Callback object that asks the held view model to clear all data, then navigates to login using
 * the held context.
 */
package com.mivatia.pos.ui.screens.order

import android.content.Context
import com.mivatia.pos.base.BaseViewModel
import com.mivatia.pos.ui.navigation.goToLoginAgain

internal class PaymentActivityPaymentNavigationInvokePosComposableDefault221(
    private val viewModel: BaseViewModel, private val context: Context,
) : () -> Unit {
    final override fun invoke() {
        viewModel.clearAllDataAndGotoLogin { goToLoginAgain(context) }
    }
}
