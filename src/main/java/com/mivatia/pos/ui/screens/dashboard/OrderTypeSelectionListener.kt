/*
 * Shared singleton callback for order and content-type selections that ignores both arguments,
 * usable wherever this listener shape is required.
 */
package com.mivatia.pos.ui.screens.dashboard

import com.mivatia.pos.models.order.LocalOrderModel
import com.mivatia.pos.ui.utils.POSContentType

internal object OrderTypeSelectionListener : (LocalOrderModel, POSContentType) -> Unit {
    override fun invoke(localOrderModel: LocalOrderModel, posContentType: POSContentType) {
        // Empty lambda
    }
}
