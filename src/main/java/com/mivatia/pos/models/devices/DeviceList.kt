/*
 * Describes one device offer read from JSON, with its price, validity date, device, package lists
 * and payment modes.
 */
package com.mivatia.pos.models.devices

import com.google.gson.annotations.SerializedName

/**
 * Of the lists here, only customPackage has a Kotlin default, which is empty.
 */
data class DeviceList(
    val id: Int,
    val currency: String,
    @SerializedName("max_retail_price") val maxRetailPrice: String,
    @SerializedName("valid_till_date") val validTillDate: String,
    val device: Device,
    @SerializedName("package") val package_field: List<Package>,
    @SerializedName("custom_package") val customPackage: List<CustomPackage> = emptyList(),
    @SerializedName("payment_mode") val paymentMode: List<PaymentMode>
)
