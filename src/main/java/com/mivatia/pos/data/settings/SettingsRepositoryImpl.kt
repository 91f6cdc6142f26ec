/*
 * Fetches a global settings entry through the Retrofit service and turns each outcome into a
 * Resources value. A 2xx response with a body becomes Success. A 401 or 404 gets a localized
 * message from the helper's string provider. Any other status keeps the raw error body as the
 * message and tries to parse it into DefaultErrorModel. Exceptions from the call are logged and
 * reported with code 500.
 */
package com.mivatia.pos.data.settings

import android.util.Log
import com.mivatia.pos.R
import com.mivatia.pos.base.common.RepositoryHelper
import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.models.common.DefaultErrorModel
import com.mivatia.pos.models.settings.GlobalSettingsResponse
import com.mivatia.pos.utils.UnAuthenticatedException
import com.google.gson.Gson
import retrofit2.Response

class SettingsRepositoryImpl(
    private val repositoryHelper: RepositoryHelper,
    private val settingApiService: SettingApiService
) : SettingsRepository {

    override suspend fun fetchGlobalSettings(key: String): Resources<GlobalSettingsResponse, DefaultErrorModel> {
        val helper = repositoryHelper
        return try {
            val response: Response<GlobalSettingsResponse> = settingApiService.getGlobalSettings(key)
            // A 2xx response with a null body is not a success. Retrofit gives no error body for a
            // 2xx, so a 204 ends with the something_went_wrong message and errorCode 204.
            if (response.isSuccessful && response.body() != null) {
                Resources.Success(response.body()!!)
            } else {
                when (response.code()) {
                    // Only this branch attaches a throwable to the error.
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
                        // string() consumes the body, so it is read once and reused for both
                        // parsing and the message.
                        val errorString = response.errorBody()?.string()
                        if (errorString != null) {
                            // Parse the error body into the default error model; fall back to null when it doesn't match
                            val errorModel = try {
                                // If the text is not valid JSON for DefaultErrorModel, Gson throws
                                // and errorModel stays null, but the raw text is still the
                                // message.
                                Gson().fromJson(errorString, DefaultErrorModel::class.java)
                            } catch (e: Exception) {
                                null
                            }
                            try {
                                Resources.Error(errorModel, errorString, errorCode = response.code())
                            } catch (e: Exception) {
                                Log.e(helper.TAG, "checkResponse: ${e.message}", e)
                                Resources.Error(null, helper.simplifyErrorMessage(e), errorCode = response.code())
                            }
                        } else {
                            Resources.Error(
                                null,
                                helper.stringProvider.getString(R.string.something_went_wrong),
                                errorCode = response.code()
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(helper.TAG, "apiHandlerWithoutAuth: ${e.message}", e)
            // Network and conversion failures end here. They carry the exception and a fixed code
            // of 500, whatever HTTP status there was.
            Resources.Error(null, helper.simplifyErrorMessage(e), e, 500)
        }
    }
}
