/*
 * Callback object that clears the no-internet state of the held view model each time it is
 * invoked.
 */
package com.mivatia.pos.ui.screens.order

import com.mivatia.pos.base.BaseViewModel

internal class PaymentActivityPaymentNavigationInvokePosComposableDefault222(
    private val viewModel: BaseViewModel,
) : () -> Unit {
    final override fun invoke() {
        viewModel.clearNoInternet()
    }
}
