/*
 * Gson maps a KYC document-type reply onto these classes: each DocumentTypeModel groups a list of
 * DocumentModel entries with its required and submitted flags. Each DocumentModel holds mutable
 * updatedDocFront and updatedDocBack values that isAllPagesUploaded checks against its kycFront
 * and kycBack flags.
 */
package com.mivatia.pos.models.kyc

import com.google.gson.annotations.SerializedName

data class DocumentTypeResponse(
    @SerializedName("data") val data: List<DocumentTypeModel>,
    @SerializedName("message") val message: String,
    @SerializedName("status") val status: Boolean,
    @SerializedName("status_code") val statusCode: Int
) {
    data class DocumentTypeModel(
        @SerializedName("count") val count: Int,
        @SerializedName("document_list") val documentModelList: List<DocumentModel>,
        @SerializedName("kyc_type") val kycType: String,
        @SerializedName("label") val label: String,
        @SerializedName("required") val required: Boolean,
        @SerializedName("submitted") var submitted: Boolean = false
    )

    data class DocumentModel(
        @SerializedName("description") val description: Any?,
        @SerializedName("document_slug") val documentSlug: String,
        @SerializedName("document_type") val documentType: String,
        @SerializedName("id") val id: Int,
        @SerializedName("kyc_back") val kycBack: Boolean,
        @SerializedName("kyc_front") val kycFront: Boolean,
        @SerializedName("mandatory_fields") val mandatoryFields: List<String>,
        @SerializedName("ocr_verify") val ocrVerify: Boolean,
        @SerializedName("readonly_fields") val readonlyFields: List<String>,
        var updatedDocFront: String? = null,
        var updatedDocBack: String? = null
    ) {

        /**
         * A side counts as done when it is not needed or its updated value is non-blank; e.g.
         * kycFront true, kycBack false and updatedDocFront "a" gives true, while a blank
         * updatedDocFront gives false.
         */
        fun isAllPagesUploaded(): Boolean =
            (!this.kycFront || !this.updatedDocFront.isNullOrBlank()) &&
                    (!this.kycBack  || !this.updatedDocBack.isNullOrBlank())
    }
}
