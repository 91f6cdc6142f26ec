/*
 * Suspending function object that takes a CoroutineScope, so it fits an effect block, and runs the
 * view model's initValues.
 */
package com.mivatia.pos.ui.screens.dashboard

import com.mivatia.pos.base.BaseViewModel

import kotlinx.coroutines.CoroutineScope

class InitValuesEffect(private val viewModel: BaseViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.initValues()
    }
}
