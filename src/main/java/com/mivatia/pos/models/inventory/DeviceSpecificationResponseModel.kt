/*
 * Wraps the data list of DeviceSpecificationModel entries; the list is null when the reply omits
 * data.
 */
package com.mivatia.pos.models.inventory

import com.google.gson.annotations.SerializedName

data class DeviceSpecificationResponseModel(
    @SerializedName("data")
    val data: List<DeviceSpecificationModel>?
)
