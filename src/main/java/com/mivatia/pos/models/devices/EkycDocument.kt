/*
 * Groups the DocumentList entries read from "document_list" under one KYC type, label, required
 * flag and count.
 */
package com.mivatia.pos.models.devices

import com.google.gson.annotations.SerializedName

data class EkycDocument(
    @SerializedName("kyc_typ")
    val kycTyp: String,
    val label: String,
    val required: Boolean,
    val count: Long,
    @SerializedName("document_list")
    val documentList: List<DocumentList>
)
