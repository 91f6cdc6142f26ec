/*
 * Describes a city mapped from snake_case JSON keys, with a nested Geom, a status flag and a
 * numeric cc_code.
 */
package com.mivatia.pos.models.devices

import com.google.gson.annotations.SerializedName

data class City (val id: Long,
                 @SerializedName("city_name") val cityName: String,
                 @SerializedName("city_slug") val citySlug: String,
                 val geom: com.mivatia.pos.models.devices.Geom,
                 val status: Boolean,
                 @SerializedName("cc_code") val ccCode: Long)
