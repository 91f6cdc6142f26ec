/*
 * Gson maps this reply: the dropdown payload under "data", plus the server's message, status flag
 * and numeric status code.
 */
package com.mivatia.pos.models.dropdown

import com.google.gson.annotations.SerializedName

data class DropDownListResponse(
    @SerializedName("data") val dropDownList: DropDownList,
    @SerializedName("message") val message: String,
    @SerializedName("status") val status: Boolean,
    @SerializedName("status_code") val statusCode: Int
)
