/*
 * Contract for agent account calls, each returning a Resources that holds either the parsed
 * response or an error typed with DefaultErrorModel.
 */
package com.mivatia.pos.data.agent

import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.models.agent.AgentProfileResponse
import com.mivatia.pos.models.agent.LogoutResponse
import com.mivatia.pos.models.common.DefaultErrorModel

interface AgentRepository {
    suspend fun getAgentData(): Resources<AgentProfileResponse, DefaultErrorModel>
    suspend fun logout(): Resources<LogoutResponse, DefaultErrorModel>
}
