/*
 * Models a JSON reply through Gson key names: a status flag, status code and message at the top
 * level, with SIM identifiers nested in a data object.
 */
package com.mivatia.pos.models.sim

import com.google.gson.annotations.SerializedName

data class SimApproveRejectResponse(
    @SerializedName("data")
    val data: Data,
    @SerializedName("message")
    val message: String,
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("status_code")
    val statusCode: Int
) {
    /**
     * Read from the reply's "data" key, holding the ICCID, IMSI, MCC, MNC and a message of its
     * own.
     */
    data class Data(
        @SerializedName("iccid")
        val iccid: String,
        @SerializedName("imsi")
        val imsi: String,
        @SerializedName("mcc")
        val mcc: String,
        @SerializedName("message")
        val message: String,
        @SerializedName("mnc")
        val mnc: String
    )
}
