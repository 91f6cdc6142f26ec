/*
 * A suspending callable that runs initValues on the given view model when invoked.
 */
package com.mivatia.pos.ui.screens.lead

import com.mivatia.pos.base.BaseViewModel

internal class LeadFormInitEffect(private val viewModel: BaseViewModel) {
    suspend operator fun invoke() {
        viewModel.initValues()
    }
}
