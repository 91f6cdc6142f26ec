package com.mivatia.pos.models.psychometric

import com.google.gson.annotations.SerializedName

// For uploading answers to group questions
data class GroupQuestionUpload(
    @SerializedName("group_question_id") val groupQuestionId: Int,
    @SerializedName("inline_questions") val inlineQuestions: List<InlineQuestion>
)
