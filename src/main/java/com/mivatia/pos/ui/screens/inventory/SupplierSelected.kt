/*
 * Stores the chosen supplier, which may be null to clear it. It requests that supplier's purchases
 * only when the supplier has an id, and clearing leaves the invoice selection as it was.
 */
package com.mivatia.pos.ui.screens.inventory

import androidx.compose.runtime.MutableState

import com.mivatia.pos.models.inventory.LocalSupplierModel

internal class SupplierSelected(
    private val selectedSupplier: MutableState<LocalSupplierModel?>,
    private val fetchPurchases: (String) -> Unit
) : (LocalSupplierModel?) -> Unit {
    override fun invoke(it: LocalSupplierModel?) {
        selectedSupplier.value = it
        it?.supplierId?.let { vendorId ->
            fetchPurchases(vendorId)
        }
    }
}
