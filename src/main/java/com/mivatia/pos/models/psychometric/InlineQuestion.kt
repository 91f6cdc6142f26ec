/*
 * Links one question_id to one option_id inside a GroupQuestionUpload.
 */
package com.mivatia.pos.models.psychometric

import com.google.gson.annotations.SerializedName

data class InlineQuestion(
    @SerializedName("question_id") val questionId: Int,
    @SerializedName("option_id") val optionId: Int
)
