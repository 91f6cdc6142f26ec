/*
 * Each term arrives as a heading and a body string, both nullable; the list itself is null when
 * the reply carries no data.
 */
package com.mivatia.pos.models.agreement

import com.google.gson.annotations.SerializedName

/**
 * The terms the customer ticks one by one before signing.
 */
data class AgreementTermsResponseModel(
	@field:SerializedName("data")
	val agreementModel: List<AgreementModel>? = null
) {
	data class AgreementModel(

		@field:SerializedName("option_heading")
		val optionHeading: String? = null,

		@field:SerializedName("option_string")
		val optionString: String? = null
	)
}
