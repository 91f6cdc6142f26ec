/*
 * Forwards agreement setup to the view model by calling its initValues from a suspending scope
 * extension.
 */
package com.mivatia.pos.ui.screens.order.agreement

import com.mivatia.pos.base.BaseViewModel
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.initAgreementValues(viewModel: BaseViewModel) {
    viewModel.initValues()
}
