/*
 * Holds an order's serial id and currency prefix and name from JSON, and copies them into a
 * LocalGroup.
 */
package com.mivatia.pos.models.order

import com.google.gson.annotations.SerializedName

data class Group(
    @SerializedName("order_sr_id")
    val orderSrId: String,
    @SerializedName("currency_prefix")
    val currencyPrefix: String,
    @SerializedName("currency_name")
    val currencyName: String
) {
    /**
     * Arguments are passed by position, so their order must follow LocalGroup's constructor.
     */
    fun toLocalModel(): LocalGroup {
        return LocalGroup(orderSrId, currencyPrefix, currencyName)
    }
}
