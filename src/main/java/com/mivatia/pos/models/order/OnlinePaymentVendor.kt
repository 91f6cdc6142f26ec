/*
 * Gson-mapped payment vendor and the input forms it offers, with each snake_case JSON key bound to
 * a Kotlin property through SerializedName.
 */
package com.mivatia.pos.models.order

import com.google.gson.annotations.SerializedName

/**
 * Every vendor field is nullable, so a JSON object that leaves out a key still maps, with that
 * property read as null.
 */
data class OnlinePaymentVendor(
    @SerializedName("vendor_slug")
    val vendorSlug: String? = null,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("vendor_name")
    val vendorName: String? = null,
    @SerializedName("vendor_forms")
    val vendorForms: List<VendorForm>? = null
) {
    /**
     * Only id is declared non-null; transactionId here is a Boolean flag rather than an
     * identifier.
     */
    data class VendorForm(
        @SerializedName("id")
        val id: String,
        @SerializedName("transaction_id")
        val transactionId: Boolean? = null,
        @SerializedName("req_field")
        val reqField: String? = null,
        @SerializedName("label")
        val label: String? = null,
        @SerializedName("submit_btn_meta")
        val submitBtnMeta: String? = null,
        @SerializedName("hint")
        val hint: String? = null,
        @SerializedName("help_text")
        val helpText: String? = null,
        @SerializedName("req_otp_verify")
        val reqOtpVerify: Boolean? = null
    )
}
