/*
 * Gson-serialized command that approves an order; leadId is written under the JSON key
 * "prospect_id".
 */
package com.mivatia.pos.models.commands

import com.google.gson.annotations.SerializedName

data class ApproveOrderCommand(

    @SerializedName("prospect_id")
    val leadId: Int?,

    @SerializedName("order_id")
    val orderId: Int?,

    @SerializedName("order_sr_id")
    val orderSrId: String?
)
