/*
 * Holds the SIM fields sent when adding a SIM. Gson's SerializedName maps each property to its
 * snake_case JSON key, and every field defaults to null.
 */
package com.mivatia.pos.models.sim

import com.google.gson.annotations.SerializedName

data class AddSIMRequestModel(

    @SerializedName("phone_number")
    val phoneNumber: String? = null,

    @SerializedName("iccid")
    val iccid: String? = null,

    @SerializedName("imsi")
    val imsi: String? = null,

    @SerializedName("mcc")
    val mcc: String? = null,

    @SerializedName("mnc")
    val mnc: String? = null,

    @SerializedName("is_approved")
    val isApproved: Boolean? = null
)
