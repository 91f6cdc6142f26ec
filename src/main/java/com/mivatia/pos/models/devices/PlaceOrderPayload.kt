/*
 * Bundles prospect, device and package IDs, which Gson serializes under the crn_prospect,
 * crn_device and crn_package keys.
 */
package com.mivatia.pos.models.devices

import com.google.gson.annotations.SerializedName

data class PlaceOrderPayload(
    @SerializedName("crn_prospect")
    val prospectId: Int,

    @SerializedName("crn_device")
    val deviceId: Int,

    @SerializedName("crn_package")
    val packageId: Int
)
