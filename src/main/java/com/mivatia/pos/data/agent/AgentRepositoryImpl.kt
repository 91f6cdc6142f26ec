/*
 * Implements the agent repository by reading stored tokens, calling the Retrofit agent API and
 * turning every outcome into a Resources value instead of throwing. Both methods follow the same
 * path: a missing agent token short-circuits with a 401 error, a successful response with a body
 * becomes Success, 401 and 404 map to fixed localized messages, other failures keep the server's
 * error text, and any thrown exception becomes a 500 error. RepositoryHelper supplies the agent
 * token, string resources, log tag and message simplification.
 */
package com.mivatia.pos.data.agent

import android.util.Log
import com.mivatia.pos.R
import com.mivatia.pos.base.common.RepositoryHelper
import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.models.agent.AgentProfileResponse
import com.mivatia.pos.models.agent.LogoutResponse
import com.mivatia.pos.models.common.DefaultErrorModel
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.utils.UnAuthenticatedException
import com.google.gson.Gson

class AgentRepositoryImpl(
    private val repositoryHelper: RepositoryHelper,
    private val agentApiInterface: AgentApiInterface,
    private val sharedPrefHelper: SharedPrefHelper
) : AgentRepository {

    /**
     * Returns the profile for the stored agent token, or an Error carrying the HTTP status, 401
     * when no token is stored, or 500 when the call throws.
     */
    override suspend fun getAgentData(): Resources<AgentProfileResponse, DefaultErrorModel> {
        return try {
            // The elvis return leaves the whole function, so no request is sent without a token,
            // and the error matches a server 401 so callers can handle both the same way.
            val agentToken = repositoryHelper.sharedPrefHelper.getAgentToken()
                ?: return Resources.Error(
                    null,
                    repositoryHelper.stringProvider.getString(R.string.unauthenticated),
                    UnAuthenticatedException(),
                    401
                )
            val response = agentApiInterface.getAgentProfile(
                token = agentToken
            )
            // A 2xx response with a null body, such as a 204, falls through to the status switch
            // and reaches the else branch, where Retrofit gives it no error body, so it gets the
            // generic message with code 204.
            if (response.isSuccessful && response.body() != null) {
                Resources.Success(response.body()!!)
            } else when (response.code()) {
                401 -> Resources.Error(
                    null,
                    repositoryHelper.stringProvider.getString(R.string.unauthenticated),
                    UnAuthenticatedException(),
                    response.code()
                )
                404 -> Resources.Error(
                    null,
                    repositoryHelper.stringProvider.getString(R.string.resource_not_found),
                    null,
                    response.code()
                )
                else -> {
                    // The error body stream can be read only once, so it is read into a string
                    // here and that string is used for both parsing and the message.
                    val errorBody = response.errorBody()?.string()
                    if (errorBody != null) {
                        try {
                            // Error bodies that are not valid JSON still keep their raw text as message
                            val errorModel = try {
                                Gson().fromJson(errorBody, DefaultErrorModel::class.java)
                            } catch (e: Exception) {
                                null
                            }
                            // For example, a 422 whose body cannot be parsed as DefaultErrorModel
                            // yields Error(null, raw body text, null, 422), while a parsable body
                            // also fills the error model.
                            Resources.Error(errorModel, errorBody, null, response.code())
                        } catch (e: Exception) {
                            Log.e(repositoryHelper.TAG, "checkResponse: ${e.message}", e)
                            Resources.Error(null, repositoryHelper.simplifyErrorMessage(e), null, response.code())
                        }
                    } else {
                        // Any non-2xx code other than 401 and 404 that has no error body gets the
                        // generic message.
                        Resources.Error(
                            null,
                            repositoryHelper.stringProvider.getString(R.string.something_went_wrong),
                            null,
                            response.code()
                        )
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(repositoryHelper.TAG, "apiHandlerWithoutAuth: ${e.message}", e)
            // Network failures and other exceptions are reported with code 500 and the exception
            // attached, even though no HTTP response exists.
            Resources.Error(null, repositoryHelper.simplifyErrorMessage(e), e, 500)
        }
    }

    /**
     * Logs out on the server by sending the agent token as the header and the stored refresh token
     * in the body, and maps the result the same way getAgentData does.
     */
    override suspend fun logout(): Resources<LogoutResponse, DefaultErrorModel> {
        return try {
            val agentToken = repositoryHelper.sharedPrefHelper.getAgentToken()
                ?: return Resources.Error(
                    null,
                    repositoryHelper.stringProvider.getString(R.string.unauthenticated),
                    UnAuthenticatedException(),
                    401
                )
            // The refresh token comes from the injected SharedPrefHelper, not the one inside
            // repositoryHelper; when no token data is stored, an empty refresh string is still
            // sent, so the logout request is made anyway.
            val refreshToken = sharedPrefHelper.getTokenData()?.refresh ?: ""
            val response = agentApiInterface.logout(
                token = agentToken,
                request = AgentApiInterface.Companion.LogoutRequest(
                    refresh = refreshToken
                )
            )
            if (response.isSuccessful && response.body() != null) {
                Resources.Success(response.body()!!)
            } else when (response.code()) {
                401 -> Resources.Error(
                    null,
                    repositoryHelper.stringProvider.getString(R.string.unauthenticated),
                    UnAuthenticatedException(),
                    response.code()
                )
                404 -> Resources.Error(
                    null,
                    repositoryHelper.stringProvider.getString(R.string.resource_not_found),
                    null,
                    response.code()
                )
                else -> {
                    val errorBody = response.errorBody()?.string()
                    if (errorBody != null) {
                        try {
                            // Error bodies that are not valid JSON still keep their raw text as message
                            val errorModel = try {
                                Gson().fromJson(errorBody, DefaultErrorModel::class.java)
                            } catch (e: Exception) {
                                null
                            }
                            Resources.Error(errorModel, errorBody, null, response.code())
                        } catch (e: Exception) {
                            Log.e(repositoryHelper.TAG, "checkResponse: ${e.message}", e)
                            Resources.Error(null, repositoryHelper.simplifyErrorMessage(e), null, response.code())
                        }
                    } else {
                        Resources.Error(
                            null,
                            repositoryHelper.stringProvider.getString(R.string.something_went_wrong),
                            null,
                            response.code()
                        )
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(repositoryHelper.TAG, "apiHandlerWithoutAuth: ${e.message}", e)
            Resources.Error(null, repositoryHelper.simplifyErrorMessage(e), e, 500)
        }
    }
}
