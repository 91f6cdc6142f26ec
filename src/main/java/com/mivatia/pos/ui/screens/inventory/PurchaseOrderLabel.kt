/*
 * Labels a purchase by its order id, falling back to the vendor's full name and then to an empty
 * string.
 */
package com.mivatia.pos.ui.screens.inventory

import com.mivatia.pos.models.inventory.PurchaseListModel

internal object PurchaseOrderLabel : (PurchaseListModel) -> String {
    override fun invoke(it: PurchaseListModel): String = it.purchaseOrderId ?: it.vendor?.fullName.orEmpty()
}
