/*
 * Gson reads one list entry from JSON: an id, a start time string and a device name, plus two
 * nested objects.
 */
package com.mivatia.pos.models.audit

import com.google.gson.annotations.SerializedName

data class AuditListModel1(

	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("order_started_on")
	val orderStartedOn: String? = null,

	@field:SerializedName("prospect_id")
	val prospectId: ProspectId? = null,

	@field:SerializedName("order_sr_id")
	val orderSrId: OrderSrId? = null,

	@field:SerializedName("device")
	val device: String? = null
) {
	/**
	 * Order ids arrive as a nested object rather than a flat string, so both are read from inside
	 * it.
	 */
	data class OrderSrId(

		@field:SerializedName("order_sr_id")
		val orderSrId: String? = null,

		@field:SerializedName("order_id")
		val orderId: String? = null
	)

	data class ProspectId(

		@field:SerializedName("id")
		val id: Int? = null,

		@field:SerializedName("full_name")
		val fullName: String? = null
	)
}
