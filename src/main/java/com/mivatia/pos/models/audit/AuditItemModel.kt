/*
 * One audit item known only by its string id, read from the id key.
 */
package com.mivatia.pos.models.audit

import com.google.gson.annotations.SerializedName

data class AuditItemModel(
	@field:SerializedName("id")
	val id: String
)
