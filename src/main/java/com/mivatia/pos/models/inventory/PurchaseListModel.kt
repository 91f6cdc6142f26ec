/*
 * Only the order id and the vendor's name are read; Gson ignores any other keys of the order or of
 * the nested vendor object.
 */
package com.mivatia.pos.models.inventory

import com.google.gson.annotations.SerializedName

/**
 * A purchase order of the chosen supplier; its id selects the model codes to stock.
 */
data class PurchaseListModel(
    @SerializedName("purchase_order_id")
    val purchaseOrderId: String?,
    @SerializedName("vendor")
    val vendor: Vendor?
) {
    /**
     * Just the vendor's full name, nullable.
     */
    data class Vendor(
        @SerializedName("full_name")
        val fullName: String?
    )
}
