package com.mivatia.pos.models.psychometric

import com.google.gson.annotations.SerializedName

/**
 * One question shown on its own page, with the group it is answered under.
 */
data class QuestionSet(
    @SerializedName("group_question") val groupQuestion: GroupQuestion,
    @SerializedName("question") val question: Question
)
