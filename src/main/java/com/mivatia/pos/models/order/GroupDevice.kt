/*
 * Device group record with id, OEM name, origin and status, nested in DeviceModelData.
 */
package com.mivatia.pos.models.order

import com.google.gson.annotations.SerializedName

data class GroupDevice(
    val id: Long,
    @SerializedName("oem_name")
    val oemName: String,
    val origin: Long,
    val status: Boolean
)
