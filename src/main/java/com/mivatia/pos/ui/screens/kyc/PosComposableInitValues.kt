/*
 * Lets code running in a CoroutineScope call viewModel.initValues().
 */
package com.mivatia.pos.ui.screens.kyc

import com.mivatia.pos.base.BaseViewModel
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.posComposableInitValues(viewModel: BaseViewModel) {
    viewModel.initValues()
}
