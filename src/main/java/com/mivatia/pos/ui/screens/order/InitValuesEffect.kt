/*
 * Adapts the view model's initValues call to a suspending function that receives a coroutine
 * scope.
 */
package com.mivatia.pos.ui.screens.order

import com.mivatia.pos.base.BaseViewModel
import kotlinx.coroutines.CoroutineScope

class InitValuesEffect(
    private val viewModel: BaseViewModel
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used; initValues runs in the calling coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.initValues()
    }
}
