/*
 * Logs an agent in through AuthApiInterface and turns the HTTP outcome into a Resources value,
 * using the same mapping as ContactRepositoryImpl but without any stored token. A successful
 * response with a body becomes Resources.Success. A 401 or 404 gets a fixed localized message,
 * other failures carry the raw error body and its parsed model, and exceptions become code 500.
 */
package com.mivatia.pos.data.auth

import android.util.Log
import com.mivatia.pos.R
import com.mivatia.pos.base.common.RepositoryHelper
import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.models.common.DefaultErrorModel
import com.mivatia.pos.models.login.LoginResponse
import com.mivatia.pos.utils.UnAuthenticatedException
import com.google.gson.Gson

class AuthRepositoryImpl(
    private val authApiInterface: AuthApiInterface,
    private val repositoryHelper: RepositoryHelper
) : AuthRepository {
    override suspend fun loginAgent(
        userName: String,
        password: String,
        pushyToken: String
    ): Resources<LoginResponse, DefaultErrorModel> {
        val helper = repositoryHelper
        return try {
            // build_version is left to the interface default; the credentials and push token pass
            // through unchanged.
            val response = authApiInterface.loginAgent(userName, password, pushyToken)
            if (response.isSuccessful && response.body() != null) {
                Resources.Success(response.body()!!)
            } else when (response.code()) {
                // A rejected login gives the same shape that ContactRepositoryImpl returns when no
                // token is stored: the unauthenticated message with UnAuthenticatedException.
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
                    // This is read only once because string() consumes the body; a null here leads
                    // to the generic something_went_wrong message with the response code.
                    val errorString = response.errorBody()?.string()
                    if (errorString != null) {
                        // Malformed or non-JSON error text leaves errorModel null, but errorString
                        // still becomes the message, so an HTML 500 page keeps its text.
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
        } catch (e: Exception) {
            // This covers network and I/O failures, including errors while reading the body, which
            // are reported as code 500 with the exception attached.
            Log.e(helper.TAG, "apiHandlerWithoutAuth: ${e.message}", e)
            Resources.Error(null, helper.simplifyErrorMessage(e), e, 500)
        }
    }
}
