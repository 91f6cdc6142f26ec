/*
 * Envelope whose JSON "data" lands in orderData as RemoteOrderResponce.OrderPageData; status is
 * the only non-nullable field.
 */
package com.mivatia.pos.models.order

import com.google.gson.annotations.SerializedName

data class RemoteSingleOrderResponse(
    @SerializedName("data")
    val orderData: RemoteOrderResponce.OrderPageData?,

    @SerializedName("message")
    val message: String?,

    @SerializedName("status")
    val status: Boolean,

    @SerializedName("status_code")
    val statusCode: Int?
)
