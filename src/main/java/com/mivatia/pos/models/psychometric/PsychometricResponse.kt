/*
 * Gson reads the status fields and a two-level data array, where each inner list holds QuestionSet
 * entries.
 */
package com.mivatia.pos.models.psychometric

import com.google.gson.annotations.SerializedName

data class PsychometricResponse(
    @SerializedName("status") val status: Boolean,
    @SerializedName("status_code") val statusCode: Int,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: List<List<QuestionSet>>
)
