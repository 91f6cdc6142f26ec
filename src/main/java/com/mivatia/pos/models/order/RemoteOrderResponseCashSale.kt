/*
 * Gson envelope for a cash-sale order reply; every field is nullable and defaults to null, and
 * data reuses RemoteOrderResponce.RemoteOrderModel.
 */
package com.mivatia.pos.models.order

import com.google.gson.annotations.SerializedName

data class RemoteOrderResponseCashSale(

    @SerializedName("status")
    val status: Boolean? = null,

    @SerializedName("status_code")
    val statusCode: Int? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("data")
    val data: RemoteOrderResponce.RemoteOrderModel? = null
)
