/*
 * Gson reads one vendor entry from JSON, with its vendor_forms array held as a list of VendorForm.
 */
package com.mivatia.pos.models.payment

import com.google.gson.annotations.SerializedName

data class VendorsList(
    @SerializedName("vendor_slug")
    val vendorSlug: String,
    val icon: String,
    @SerializedName("vendor_name")
    val vendorName: String,
    @SerializedName("vendor_forms")
    val vendorForms: List<VendorForm>,
)
