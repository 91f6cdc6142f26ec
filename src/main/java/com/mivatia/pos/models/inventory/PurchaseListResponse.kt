/*
 * Wraps the data list of purchase orders; the list is null when the reply omits it.
 */
package com.mivatia.pos.models.inventory

import com.google.gson.annotations.SerializedName

data class PurchaseListResponse(
    @SerializedName("data")
    val data: List<PurchaseListModel>?
)
