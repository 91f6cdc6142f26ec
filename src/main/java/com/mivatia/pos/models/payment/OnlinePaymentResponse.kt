/*
 * Holds status, status code and message; all default to null when keys are absent.
 */
package com.mivatia.pos.models.payment

import com.google.gson.annotations.SerializedName

data class OnlinePaymentResponse(

	@SerializedName("status")
	val status: Boolean? = null,

	@SerializedName("status_code")
	val statusCode: Int? = null,

	@SerializedName("message")
	val message: String? = null
)
