/*
 * Holds a Gson-parsed search result: the caller's own device count and, for each other store, a
 * device count with contact details, each JSON key bound by @SerializedName.
 */
package com.mivatia.pos.models.devices

import com.google.gson.annotations.SerializedName

data class ImeiSearchModel(
    @SerializedName("other_stores")
    val otherStores: List<OtherStore>,
    @SerializedName("self_device_count")
    val selfDeviceCount: Int
) {
    /**
     * Only deviceCount and id are non-nullable; each text field may be null, so callers must
     * handle null.
     */
    data class OtherStore(
        @SerializedName("device_count")
        val deviceCount: Int,
        @SerializedName("full_name")
        val fullName: String?,
        @SerializedName("id")
        val id: Int,
        @SerializedName("name")
        val name: String?,
        @SerializedName("ph_number")
        val phNumber: String?,
        @SerializedName("photo")
        val photo: String?,
        @SerializedName("store_address")
        val storeAddress: String?,
        @SerializedName("store_locality")
        val storeLocality: String?,
        @SerializedName("store_manager")
        val storeManager: String?
    )
}
