/*
 * Models an order-placement reply; only status_code needs renaming, and the other properties match
 * their JSON keys directly.
 */
package com.mivatia.pos.models.devices

import com.google.gson.annotations.SerializedName

data class PlaceOrderResponse(
    val status: Boolean,
    @SerializedName("status_code")
    val statusCode: Long,
    val message: String,
    val data: OrderData
)
