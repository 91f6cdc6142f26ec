/*
 * Wraps initValues on the view model as a suspend block for LaunchedEffect; the given scope goes
 * unused.
 */
package com.mivatia.pos.ui.screens.cashsale

import com.mivatia.pos.base.BaseViewModel
import kotlinx.coroutines.CoroutineScope

internal class CashSaleInitEffect(
    private val viewModel: BaseViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        viewModel.initValues()
    }
}
