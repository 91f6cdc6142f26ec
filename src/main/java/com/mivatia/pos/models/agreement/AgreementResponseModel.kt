/*
 * Wraps the agreement's pdf_url one level down; every level defaults to null, so missing keys
 * leave null instead of failing.
 */
package com.mivatia.pos.models.agreement

import com.google.gson.annotations.SerializedName

data class AgreementResponseModel(
	@field:SerializedName("data")
	val agreementModel: AgreementModel? = null
) {
	data class AgreementModel(

		@field:SerializedName("pdf_url")
		val pdfUrl: String? = null
	)
}
