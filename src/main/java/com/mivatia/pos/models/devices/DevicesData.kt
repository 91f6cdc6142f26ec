/*
 * Holds one page of device listings, with the page number and the totals reported across all
 * pages.
 */
package com.mivatia.pos.models.devices

import com.google.gson.annotations.SerializedName

data class DevicesData(
    val page: Int,
    @SerializedName("total_pages") val totalPages: Int,
    @SerializedName("total_results") val totalResults: Int,
    val result: List<DeviceList>
)
