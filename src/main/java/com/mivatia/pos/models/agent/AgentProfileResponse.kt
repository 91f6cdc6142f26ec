/*
 * Gson unwraps the response's data object into agentProfileData; Gson skips Kotlin's null checks,
 * so a reply without data leaves the field null.
 */
package com.mivatia.pos.models.agent

import com.google.gson.annotations.SerializedName

data class AgentProfileResponse(
    @SerializedName("data")
    val agentProfileData: AgentModel
)
