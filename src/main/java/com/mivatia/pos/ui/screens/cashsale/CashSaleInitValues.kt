/*
 * Exposes the view model's suspending initValues as one callable object, so calling it must happen
 * inside a coroutine.
 */
package com.mivatia.pos.ui.screens.cashsale

import com.mivatia.pos.base.BaseViewModel

internal class CashSaleInitValues (private val viewModel: BaseViewModel) {
     suspend operator fun invoke() {
        viewModel.initValues()
    }
}
