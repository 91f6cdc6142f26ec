/*
 * Gson unwraps data into a VerifyImeiModel; the Kotlin type is non-null, but Gson leaves it null
 * if data is missing.
 */
package com.mivatia.pos.models.inventory

import com.google.gson.annotations.SerializedName

data class VerifyIMEIResponseModel(
    @SerializedName("data")
    val verifyImeiModel: VerifyImeiModel
)
