/*
 * Reply to an order approval, carrying only the server's message, declared non-null.
 */
package com.mivatia.pos.models.order

import com.google.gson.annotations.SerializedName

data class ApproveOrderResponse(
    @SerializedName("message")
    val message: String
)
