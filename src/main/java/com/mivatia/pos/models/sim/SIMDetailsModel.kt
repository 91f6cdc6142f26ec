/*
 * Describes one SIM record read from JSON. The carrier and the carrier's country are nested inner
 * data classes, which Gson fills from keys matching each SerializedName.
 */
package com.mivatia.pos.models.sim

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves its
 * property null; phoneNumber is typed Any, so callers must check its runtime type before using it.
 */
data class SIMDetailsModel(

    @SerializedName("imsi")
    val imsi: String? = null,

    @SerializedName("iccid")
    val iccid: String? = null,

    @SerializedName("phone_number")
    val phoneNumber: Any? = null,

    @SerializedName("telco")
    val telco: Telco? = null,

    @SerializedName("mcc")
    val mcc: String? = null,

    @SerializedName("mnc")
    val mnc: String? = null,

    @SerializedName("sim_slot")
    val simSlot: Int? = null,

    @SerializedName("is_approved")
    val isApproved: Boolean? = null,

    @SerializedName("is_deleted")
    val isDeleted: Boolean? = null,

    @SerializedName("created")
    val created: String? = null,

    @SerializedName("updated")
    val updated: String? = null
) {

    /**
     * carrierText and whitelistedPrefixText are also Any, holding whatever JSON shape arrives.
     */
    data class Telco(

        @SerializedName("telco_name")
        val telcoName: String? = null,

        @SerializedName("cc_code")
        val ccCode: CcCode? = null,

        @SerializedName("carrier_text")
        val carrierText: Any? = null,

        @SerializedName("whitelisted_prefix_text")
        val whitelistedPrefixText: Any? = null
    ) {

        /**
         * Country record for the carrier, read from the cc_code object.
         */
        data class CcCode(

            @SerializedName("id")
            val id: Int? = null,

            @SerializedName("country_name")
            val countryName: String? = null,

            @SerializedName("cc_iso_code")
            val ccIsoCode: String? = null,

            @SerializedName("cc_iso3_code")
            val ccIso3Code: String? = null
        )
    }
}
