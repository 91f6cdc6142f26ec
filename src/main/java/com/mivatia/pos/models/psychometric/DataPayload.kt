package com.mivatia.pos.models.psychometric

import com.google.gson.annotations.SerializedName

// Top-level upload payload
data class DataPayload(
    @SerializedName("data") val data: List<GroupQuestionUpload>
)
