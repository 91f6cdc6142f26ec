/*
 * Maps one JSON record: raw date strings, an integer duration, name, number and type, with no
 * defaults and only name and number nullable.
 */
package com.mivatia.pos.models.audit

import com.google.gson.annotations.SerializedName

data class TopMobileModelResponse(
    @SerializedName("date_raw")
    val dateRaw: String,
    @SerializedName("duration")
    val duration: Int,
    @SerializedName("last_modified_raw")
    val lastModifiedRaw: String,
    @SerializedName("name")
    val name: String?,
    @SerializedName("number")
    val number: String?,
    @SerializedName("type")
    val type: String
)
