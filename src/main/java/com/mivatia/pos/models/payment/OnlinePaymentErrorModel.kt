/*
 * Holds an error body parsed by Gson; every field here and in Data is nullable with a null
 * default, so absent keys stay null.
 */
package com.mivatia.pos.models.payment

import com.google.gson.annotations.SerializedName

data class OnlinePaymentErrorModel(

	@SerializedName("status")
	val status: Boolean? = null,

	@SerializedName("status_code")
	val statusCode: Int? = null,

	@SerializedName("message")
	val message: String? = null,

	@SerializedName("data")
	val data: Data? = null
) {
	/**
	 * vendorId alone keeps its camelCase key, so its SerializedName matches the property name.
	 */
	data class Data(

		@SerializedName("form_type")
		val formType: String? = null,

		@SerializedName("vendorId")
		val vendorId: String? = null,

		@SerializedName("transaction_id")
		val transactionId: String? = null,

		@SerializedName("req_field")
		val reqField: String? = null,

		@SerializedName("receive_amount")
		val receiveAmount: Int? = null
	)
}
