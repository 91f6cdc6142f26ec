/*
 * A suspending helper that only calls initValues on the given view model.
 */
package com.mivatia.pos.ui.screens.order

import com.mivatia.pos.base.BaseViewModel

suspend fun paymentNavigationInitValues(current: BaseViewModel) {
    // Initialize necessary data
    current.initValues()
}
