package com.mivatia.pos.models.psychometric

import com.google.gson.annotations.SerializedName

/**
 * The id goes back as question_id in InlineQuestion.
 */
data class Question(
    @SerializedName("id") val id: Int,
    @SerializedName("question_text") val questionText: String,
    @SerializedName("options") val options: List<Option>
)
