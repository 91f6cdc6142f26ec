/*
 * Currency nested in AppliedPackage; Gson reads the prefix and code from the annotated keys.
 */
package com.mivatia.pos.models.payment

import com.google.gson.annotations.SerializedName

data class Currency(
    val id: Long,
    @SerializedName("cr_prefix")
    val crPrefix: String,
    @SerializedName("cr_code")
    val crCode: String
)
