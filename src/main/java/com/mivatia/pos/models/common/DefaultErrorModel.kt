/*
 * Maps message, status and status_code from a JSON error body; message is typed Any, so it accepts
 * any JSON value.
 */
package com.mivatia.pos.models.common

import com.google.gson.annotations.SerializedName

data class DefaultErrorModel(@SerializedName("message") val message: Any,
                             @SerializedName("status") val status: Boolean,
                             @SerializedName("status_code") val statusCode: Int)
