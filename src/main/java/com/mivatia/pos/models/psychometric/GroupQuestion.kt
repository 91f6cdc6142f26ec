/*
 * Pairs a numeric id with its question_text string from JSON.
 */
package com.mivatia.pos.models.psychometric

import com.google.gson.annotations.SerializedName

data class GroupQuestion(
    @SerializedName("id") val id: Int,
    @SerializedName("question_text") val questionText: String
)
