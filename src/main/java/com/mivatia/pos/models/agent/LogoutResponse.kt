/*
 * Reply to a logout; both fields are nullable, so either may be missing.
 */
package com.mivatia.pos.models.agent

import com.google.gson.annotations.SerializedName

data class LogoutResponse(
    @SerializedName("message") val message: String?,
    @SerializedName("status") val status: Boolean?
)
