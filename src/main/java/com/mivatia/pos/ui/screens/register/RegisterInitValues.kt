/*
 * Suspend extension that only delegates to the view model's initValues.
 */
package com.mivatia.pos.ui.screens.register

import com.mivatia.pos.base.BaseViewModel

suspend fun BaseViewModel.registerInitValues() {
    initValues()
}
