/*
 * Suspend function object that calls initValues on the held view model and does not use the
 * coroutine scope it receives.
 */
package com.mivatia.pos.ui.screens.order

import com.mivatia.pos.base.BaseViewModel
import kotlinx.coroutines.CoroutineScope

internal class PaymentActivityPaymentNavigationInvokePosComposableDefault21(
    private val viewModel: BaseViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.initValues()
    }
}
