/*
 * Body for deleting a sale order, sent under the crn_prospect and crn_saleorder keys.
 */
package com.mivatia.pos.models.order

import com.google.gson.annotations.SerializedName

data class DeleteOrderRequest(
    @SerializedName("crn_prospect")
    val crnProspect: Int,
    @SerializedName("crn_saleorder")
    val crnSaleOrder: String
)
