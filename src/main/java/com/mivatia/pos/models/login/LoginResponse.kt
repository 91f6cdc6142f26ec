/*
 * Gson target for the login reply, whose data block carries the access and refresh tokens, their
 * expiries and the agent; toCommonLoginRefreshModel reduces it to the tokens plus the access
 * expiry.
 */
package com.mivatia.pos.models.login

import com.mivatia.pos.models.agent.AgentModel
import com.mivatia.pos.models.common.CommonLoginRefreshModel
import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @SerializedName("data")
    val data: Data,
    @SerializedName("message")
    val message: String,
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("status_code")
    val status_code: Int
) {
    /**
     * Inside LoginResponse, Data resolves to this nested class, not the package-level Data.
     */
    data class Data(
        @SerializedName("access")
        val access: String,
        @SerializedName("access_expires_at")
        val accessExpiresAt: Int,
        @SerializedName("agent")
        val agent: AgentModel,
        @SerializedName("refresh")
        val refresh: String,
        @SerializedName("refresh_expires_at")
        val refreshExpiresAt: Int
    ){
        fun toCommonLoginRefreshModel(): CommonLoginRefreshModel {
            // The refresh expiry and agent are not carried over.
            return CommonLoginRefreshModel(access, refresh, accessExpiresAt)
        }
    }
}
