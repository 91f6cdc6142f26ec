/*
 * Both data and its fields are nullable, so a reply missing any of them yields no usable token or
 * expiry.
 */
package com.mivatia.pos.models.refresh

import com.google.gson.annotations.SerializedName

/**
 * Only a new access token and its expiry come back; the refresh token stays the same.
 */
data class TokenRefreshResponse(
    @SerializedName("data")
    val data: Data?
) {
    data class Data(
        @SerializedName("access")
        val access: String?,
        @SerializedName("access_expires_at")
        val accessExpiresAt: Int?
    )
}
