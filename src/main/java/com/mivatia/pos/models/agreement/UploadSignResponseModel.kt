/*
 * Gson fills this model from a JSON reply by its @SerializedName keys: an outer status, status
 * code and message wrap a nested Data object.
 */
package com.mivatia.pos.models.agreement

import com.google.gson.annotations.SerializedName

data class UploadSignResponseModel(
	@field:SerializedName("status")
	val status: Boolean? = null,

	@field:SerializedName("status_code")
	val statusCode: Int? = null,

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("data")
	val data: Data? = null
) {
	/**
	 * Data carries a file URL, an upload flag, sale order ids, its own message and a PDF URL;
	 * every property defaults to null, so an absent key reads as null.
	 */
	data class Data(

		@field:SerializedName("upload_file_url")
		val uploadFileUrl: String? = null,

		@field:SerializedName("file_uploaded_status")
		val fileUploadedStatus: Boolean? = null,

		@field:SerializedName("sale_order_id")
		val saleOrderId: String? = null,

		@field:SerializedName("sale_order_sr_id")
		val saleOrderSrId: String? = null,

		@field:SerializedName("message")
		val message: String? = null,

		@field:SerializedName("pdf_url")
		val pdfUrl: String? = null,

		)
}
