/*
 * Stores the chosen purchase and, when it has an order id, asks for that order's device models. A
 * purchase without an id is still stored but triggers no fetch.
 */
package com.mivatia.pos.ui.screens.inventory

import androidx.compose.runtime.MutableState

import com.mivatia.pos.models.inventory.PurchaseListModel

internal class PurchaseSelected(
    private val selectedInvoice: MutableState<PurchaseListModel?>,
    private val fetchDeviceModels: (String) -> Unit
) : (PurchaseListModel) -> Unit {
    override fun invoke(it: PurchaseListModel) {
        selectedInvoice.value = it
        it.purchaseOrderId?.let { purchaseId ->
            fetchDeviceModels(purchaseId)
        }
    }
}
