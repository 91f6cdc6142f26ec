/*
 * Gson-mapped payment response holding a status flag, status_code, message and a Data body.
 */
package com.mivatia.pos.models.payment

import com.google.gson.annotations.SerializedName

data class PaymentDetail(
    val status: Boolean,
    @SerializedName("status_code")
    val statusCode: Long,
    val message: String,
    val data: Data
)
