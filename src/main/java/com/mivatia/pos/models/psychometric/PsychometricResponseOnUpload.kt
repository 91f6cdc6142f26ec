/*
 * No field has SerializedName, so the JSON keys must equal the property names.
 */
package com.mivatia.pos.models.psychometric

data class PsychometricResponseOnUpload(
    val data: Data,
    val message: String,
    val status: Boolean,
    val status_code: Int
)
