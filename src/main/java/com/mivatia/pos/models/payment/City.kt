/*
 * Gson-parsed city record; geom nests a Geom object, and unannotated fields match JSON keys by
 * property name.
 */
package com.mivatia.pos.models.payment

import com.google.gson.annotations.SerializedName

data class City(
    val id: Long,
    @SerializedName("city_name")
    val cityName: String,
    @SerializedName("city_slug")
    val citySlug: String,
    val geom: Geom,
    val status: Boolean,
    @SerializedName("cc_code")
    val ccCode: Long
)
