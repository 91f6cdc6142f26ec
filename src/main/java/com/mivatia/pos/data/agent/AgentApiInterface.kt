/*
 * Retrofit declaration of the agent endpoints for fetching the profile and logging out, each
 * taking the Authorization header value exactly as the caller passes it.
 */
package com.mivatia.pos.data.agent

import com.mivatia.pos.models.agent.AgentProfileResponse
import com.mivatia.pos.models.agent.LogoutResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface AgentApiInterface {

    @GET(GET_AGENT_PROFILE)
    suspend fun getAgentProfile(
        @Header("Authorization") token: String
    ): Response<AgentProfileResponse>

    @POST(LOGOUT_AGENT)
    suspend fun logout(
        @Header("Authorization") token: String,
        @Body request: LogoutRequest
    ): Response<LogoutResponse>

    companion object {
        private const val GET_AGENT_PROFILE = "v3/agent-profile/"
        private const val LOGOUT_AGENT = "v3/logout/"

        // Sent as the logout request body and holds only the refresh token.
        data class LogoutRequest(
            val refresh: String
        )
    }
}
