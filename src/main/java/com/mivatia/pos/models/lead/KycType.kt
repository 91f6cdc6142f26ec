/*
 * Describes one document type, with flags saying which of its parts are required and whether OCR
 * verification applies.
 */
package com.mivatia.pos.models.lead

data class KycType(
    val id: Long,
    val documentType: String,
    val reqBack: Boolean,
    val reqFront: Boolean,
    val reqValidTill: Boolean,
    val reqSerialNumber: Boolean,
    val ocrVerify: Boolean
)
