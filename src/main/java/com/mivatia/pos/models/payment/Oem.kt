/*
 * Holds the oem record nested in Device; Gson maps oem_name.
 */
package com.mivatia.pos.models.payment

import com.google.gson.annotations.SerializedName

data class Oem(
    val id: Long,
    @SerializedName("oem_name")
    val oemName: String,
    val origin: Long,
    val status: Boolean
)
