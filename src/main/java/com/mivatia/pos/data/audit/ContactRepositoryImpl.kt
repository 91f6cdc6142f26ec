/*
 * Fetches the top dialed contacts for an IMEI by calling AuditApiService with the agent token read
 * through the helper's preference store, then maps the HTTP outcome onto a Resources value. A
 * missing token, a 401 or 404, an error body, an empty error body and a thrown exception each
 * become a Resources.Error with its own message and code. Only a successful response with a
 * non-null body becomes Resources.Success.
 */
package com.mivatia.pos.data.audit

import android.util.Log
import com.mivatia.pos.R
import com.mivatia.pos.base.common.RepositoryHelper
import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.models.audit.TopMobileNumberModel
import com.mivatia.pos.models.common.DefaultErrorModel
import com.mivatia.pos.utils.UnAuthenticatedException
import com.google.gson.Gson

class ContactRepositoryImpl(
    private val repositoryHelper: RepositoryHelper,
    private val auditApiService: AuditApiService
) : ContactRepository {
    override suspend fun getAvailableContacts(imei: String): Resources<TopMobileNumberModel, DefaultErrorModel> {
        val helper = repositoryHelper
        val resources: Resources<TopMobileNumberModel, DefaultErrorModel> = try {
            val agentToken = helper.sharedPrefHelper.getAgentToken()
            if (agentToken == null) {
                // No stored token: report as unauthenticated without calling the API
                Resources.Error(
                    null,
                    helper.stringProvider.getString(R.string.unauthenticated),
                    UnAuthenticatedException(),
                    401
                )
            } else {
                // The stored token is sent unchanged as the Authorization header; a network
                // failure thrown here goes to the outer catch.
                val response = auditApiService.getTopFiveContacts(agentToken, imei)
                // Both checks are needed because a 2xx response can still have a null body; for
                // example, a 204 with no body falls through to the else branch and ends as
                // something_went_wrong with code 204.
                if (response.isSuccessful && response.body() != null) {
                    Resources.Success(response.body()!!)
                } else when (response.code()) {
                    401 -> Resources.Error(
                        null,
                        helper.stringProvider.getString(R.string.unauthenticated),
                        UnAuthenticatedException(),
                        response.code()
                    )
                    404 -> Resources.Error(
                        null,
                        helper.stringProvider.getString(R.string.resource_not_found),
                        null,
                        response.code()
                    )
                    else -> {
                        // string() consumes the error body, so it is read once and reused for both
                        // parsing and the message.
                        val errorString = response.errorBody()?.string()
                        if (errorString != null) {
                            // Parsing is best effort: non-JSON text such as an HTML error page
                            // yields a null model while the raw text is still kept as the message.
                            val errorModel = try {
                                Gson().fromJson(errorString, DefaultErrorModel::class.java)
                            } catch (e: Exception) {
                                null
                            }
                            try {
                                Resources.Error(errorModel, errorString, null, response.code())
                            } catch (e: Exception) {
                                Log.e(helper.TAG, "checkResponse: ${e.message}", e)
                                Resources.Error(null, helper.simplifyErrorMessage(e), null, response.code())
                            }
                        } else {
                            Resources.Error(
                                null,
                                helper.stringProvider.getString(R.string.something_went_wrong),
                                null,
                                response.code()
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception above, including one from reading the error body, is logged and
            // reported as code 500 with the exception attached and a message from
            // simplifyErrorMessage.
            Log.e(helper.TAG, "apiHandlerWithoutAuth: ${e.message}", e)
            Resources.Error(null, helper.simplifyErrorMessage(e), e, 500)
        }
        // A success result must carry a message
        if (resources is Resources.Success) {
            Resources.Success(resources.message!!)
        }
        return resources
    }
}
