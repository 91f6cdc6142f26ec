package com.mivatia.pos.models.inventory

import com.google.gson.annotations.SerializedName

/**
 * data is untyped, so Gson fills its elements with generic maps, lists, doubles or strings.
 */
data class DeviceNamesResponse(
    @SerializedName("data")
    val data: List<Any>?
)
