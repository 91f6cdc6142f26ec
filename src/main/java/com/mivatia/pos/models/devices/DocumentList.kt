/*
 * Holds one KYC document entry that Gson reads from snake_case JSON keys. It carries captured
 * values such as image references, alongside Boolean flags that say which parts the document
 * requires.
 */
package com.mivatia.pos.models.devices

import com.google.gson.annotations.SerializedName

/**
 * Properties typed Any? accept any JSON value, and Gson fills them with a String, Double, Boolean,
 * map or list, so callers must check the type.
 */
data class DocumentList(
    @SerializedName("kyc_front")
    val kycFront: String?,
    @SerializedName("kyc_back")
    val kycBack: String?,
    @SerializedName("kyc_serial_number")
    val kycSerialNumber: Any?,
    @SerializedName("issued_date")
    val issuedDate: String?,
    @SerializedName("issued_by")
    val issuedBy: Any?,
    @SerializedName("kyc_valid_till")
    val kycValidTill: Any?,
    @SerializedName("kyc_type")
    val kycType: String?,
    @SerializedName("created_by")
    val createdBy: String?,
    @SerializedName("document_type")
    val documentType: String,
    @SerializedName("document_slug")
    val documentSlug: String,
    @SerializedName("req_back")
    val reqBack: Boolean,
    @SerializedName("req_front")
    val reqFront: Boolean,
    @SerializedName("req_valid_till")
    val reqValidTill: Boolean,
    @SerializedName("req_serial_number")
    val reqSerialNumber: Boolean,
    @SerializedName("ocr_verify")
    val ocrVerify: Boolean
)
