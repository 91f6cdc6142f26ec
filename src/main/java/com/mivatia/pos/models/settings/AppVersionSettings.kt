package com.mivatia.pos.models.settings

import com.google.gson.annotations.SerializedName

/**
 * Build numbers: an installed build below minVersion must update, one below latestVersion may.
 */
data class AppVersionSettings(
    @SerializedName("min_version") val minVersion: Int,
    @SerializedName("latest_version") val latestVersion: Int
)
