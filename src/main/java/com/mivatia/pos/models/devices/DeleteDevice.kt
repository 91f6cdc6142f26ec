/*
 * Pairs a string order identifier with an integer prospect identifier under snake_case JSON keys.
 */
package com.mivatia.pos.models.devices

import com.google.gson.annotations.SerializedName

data class DeleteDevice(
    @SerializedName("order_id")
    val orderId: String,
    @SerializedName("prospect_id")
    val prospectId: Int
)
