/*
 * Turns Retrofit responses and thrown exceptions into Resources.Success or Resources.Error values,
 * so repositories receive one result type. The two checkResponse methods inspect a response that
 * has already been obtained. The two api handlers also run the call themselves and catch anything
 * it throws, and apiHandler first reads the agent token from SharedPrefHelper. The handlers and
 * checkResponse give 401 and 404 fixed localized messages, and all four methods keep other error
 * bodies as the message, with the object Gson parses into the reified type E as data when parsing
 * succeeds. simplifyErrorMessage maps caught exceptions to message text.
 */
package com.mivatia.pos.base.common

import android.util.Log
import com.mivatia.pos.R
import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.utils.StringProvider
import com.mivatia.pos.utils.UnAuthenticatedException
import com.google.gson.Gson
import java.net.HttpURLConnection
import java.net.SocketException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Holds no mutable state; its only dependencies are the string lookup for localized messages and
 * the preference store that supplies the agent token to apiHandler.
 */
class RepositoryHelper(
    val stringProvider: StringProvider,
    val sharedPrefHelper: SharedPrefHelper
) {
    /**
     * Public, like the two constructor properties, because the public inline methods below are
     * expanded at each call site and may only reference public members; used as the log tag.
     */
    val TAG = javaClass.simpleName

    /**
     * If API called with response type then use this method for check response received.
     *
     * @response provide the response of API
     */
    inline fun <T : Any, reified E : Any> checkResponse(response: Response<T>): Resources<T, E> {
        // Success needs both a 2xx status and a non-null body. A 2xx with a null body, such as a
        // 204, falls through to the when. Retrofit gives no error body for successful responses,
        // so it ends as the something_went_wrong Error with code 204.
        return if (response.isSuccessful && response.body() != null) {
            Resources.Success(response.body()!!)
        } else {
            when (response.code()) {
                // Only the 401 branches attach an UnAuthenticatedException, which lets callers
                // tell a lost session apart from other failures by exception type rather than by
                // message text.
                HttpURLConnection.HTTP_UNAUTHORIZED -> Resources.Error(
                    data = null,
                    message = stringProvider.getString(R.string.unauthenticated),
                    code = response.code(),
                    e = UnAuthenticatedException()
                )
                // 404 gets a fixed message and no exception, and any body the server sent is not
                // read.
                HttpURLConnection.HTTP_NOT_FOUND -> Resources.Error(
                    data = null,
                    message = stringProvider.getString(R.string.resource_not_found),
                    code = response.code()
                )
                else -> {
                    // An OkHttp body can be read only once, so it is read into a string here and
                    // that string is reused for both parsing and the message.
                    val errorBody = response.errorBody()?.string()
                    if (errorBody != null) {
                        try {
                            // An error body that can't be parsed into E leaves the data empty
                            try {
                                // Reified E supplies the class Gson needs. For example, a 422
                                // whose JSON body matches E yields an Error whose data is the
                                // parsed object and whose message is the raw JSON text.
                                val tempResponseData = Gson().fromJson(
                                    errorBody,
                                    E::class.java
                                )
                                Resources.Error(
                                    data = tempResponseData,
                                    message = errorBody,
                                    code = response.code()
                                )
                            } catch (e: Exception) {
                                // Gson throws on text that is not valid JSON for E, for example an
                                // HTML error page, so that text is kept as the message with no
                                // data.
                                Resources.Error(
                                    data = null,
                                    message = errorBody,
                                    code = response.code()
                                )
                            }
                        } catch (e: Exception) {
                            Log.e(TAG, "checkResponse: ${e.message}", e)
                            Resources.Error(
                                data = null,
                                message = simplifyErrorMessage(e = e),
                                code = response.code()
                            )
                        }
                    } else {
                        // Reached only when the response carries no error body at all.
                        Resources.Error(
                            data = null,
                            message = stringProvider.getString(R.string.something_went_wrong),
                            code = response.code()
                        )
                    }
                }
            }
        }
    }

    /**
     * If API called without response type then use this method for check response received.
     *
     * @response provide the response of API
     */
    inline fun <reified E : Any> checkResponseWithoutBody(response: Response<ResponseBody>): Resources<String, E> {
        // Unlike checkResponse, any 2xx counts as success whatever the body. 401 and 404 get no
        // special handling here and go through the same error-body parsing as every other status.
        return if (response.isSuccessful) {
            // The success value is an empty string, since the caller asked for no typed body.
            Resources.Success("")
        } else {
            val errorBody = response.errorBody()?.string()
            if (errorBody != null) {
                try {
                    // An error body that can't be parsed into E leaves the data empty
                    try {
                        val tempResponseData = Gson().fromJson(
                            errorBody,
                            E::class.java
                        )
                        Resources.Error(
                            data = tempResponseData,
                            message = errorBody,
                            code = response.code()
                        )
                    } catch (e: Exception) {
                        Resources.Error(
                            data = null,
                            message = errorBody,
                            code = response.code()
                        )
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "checkResponse: ${e.message}", e)
                    // Of the four error-body fallbacks, only this one attaches the caught
                    // exception to the Error.
                    Resources.Error(
                        data = null,
                        message = simplifyErrorMessage(e = e),
                        e = e,
                        code = response.code()
                    )
                }
            } else {
                Resources.Error(
                    data = null,
                    message = stringProvider.getString(R.string.something_went_wrong),
                    code = response.code()
                )
            }
        }
    }

    /**
     * This method is to handle the response of the api sent without token and managing all the success
     * and error outcomes from api.
     *
     * @execute provide the suspended api method.
     */
    suspend inline fun <T : Any, reified E : Any> apiHandlerWithoutToken(
        execute: suspend () -> Response<T>
    ): Resources<T, E> {
        return try {
            // execute runs inside the try, so anything it throws, whether a network, cancellation
            // or parsing exception, becomes an Error instead of propagating to the caller.
            val data = execute()
            // From here on the response is handled with the same checks as checkResponse.
            if (data.isSuccessful && data.body() != null) {
                Resources.Success(data.body()!!)
            } else {
                when (data.code()) {
                    HttpURLConnection.HTTP_UNAUTHORIZED -> Resources.Error(
                        data = null,
                        message = stringProvider.getString(R.string.unauthenticated),
                        code = data.code(),
                        e = UnAuthenticatedException()
                    )
                    HttpURLConnection.HTTP_NOT_FOUND -> Resources.Error(
                        data = null,
                        message = stringProvider.getString(R.string.resource_not_found),
                        code = data.code()
                    )
                    else -> {
                        val errorBody = data.errorBody()?.string()
                        if (errorBody != null) {
                            try {
                                // An error body that can't be parsed into E leaves the data empty
                                try {
                                    val tempResponseData = Gson().fromJson(
                                        errorBody,
                                        E::class.java
                                    )
                                    Resources.Error(
                                        data = tempResponseData,
                                        message = errorBody,
                                        code = data.code()
                                    )
                                } catch (e: Exception) {
                                    Resources.Error(
                                        data = null,
                                        message = errorBody,
                                        code = data.code()
                                    )
                                }
                            } catch (e: Exception) {
                                Log.e(TAG, "checkResponse: ${e.message}", e)
                                Resources.Error(
                                    data = null,
                                    message = simplifyErrorMessage(e = e),
                                    code = data.code()
                                )
                            }
                        } else {
                            Resources.Error(
                                data = null,
                                message = stringProvider.getString(R.string.something_went_wrong),
                                code = data.code()
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "apiHandlerWithoutAuth: ${e.message}", e)
            // A thrown exception has no HTTP status, so code 500 is used. For example, a
            // SocketTimeoutException yields code 500 with the api_timeout_message text.
            Resources.Error(
                data = null,
                message = simplifyErrorMessage(e),
                e = e,
                code = 500
            )
        }
    }

    /**
     * This method is to handle the response of the api sent using token and managing all the success
     * and error outcomes from api.
     *
     * @execute provide the api method, called with the agent token.
     */
    suspend inline fun <T : Any, reified E : Any> apiHandler(
        execute: (token: String) -> Response<T>
    ): Resources<T, E> {
        // execute is a plain lambda, but because the function is inline it can still call suspend
        // functions. It receives the token so the caller can place it in the request.
        return try {
            // The token is read on every call and inside the try, so an exception from the read
            // also ends in the 500 Error.
            val token = sharedPrefHelper.getAgentToken()
            // The request runs only when a token is stored.
            if (token != null) {
                val data = execute(token)
                if (data.isSuccessful && data.body() != null) {
                    Resources.Success(data.body()!!)
                } else {
                    when (data.code()) {
                        HttpURLConnection.HTTP_UNAUTHORIZED -> Resources.Error(
                            data = null,
                            message = stringProvider.getString(R.string.unauthenticated),
                            code = data.code(),
                            e = UnAuthenticatedException()
                        )
                        HttpURLConnection.HTTP_NOT_FOUND -> Resources.Error(
                            data = null,
                            message = stringProvider.getString(R.string.resource_not_found),
                            code = data.code()
                        )
                        else -> {
                            val errorBody = data.errorBody()?.string()
                            if (errorBody != null) {
                                try {
                                    // An error body that can't be parsed into E leaves the data empty
                                    try {
                                        val tempResponseData = Gson().fromJson(
                                            errorBody,
                                            E::class.java
                                        )
                                        Resources.Error(
                                            data = tempResponseData,
                                            message = errorBody,
                                            code = data.code()
                                        )
                                    } catch (e: Exception) {
                                        Resources.Error(
                                            data = null,
                                            message = errorBody,
                                            code = data.code()
                                        )
                                    }
                                } catch (e: Exception) {
                                    Log.e(TAG, "checkResponse: ${e.message}", e)
                                    Resources.Error(
                                        data = null,
                                        message = simplifyErrorMessage(e = e),
                                        code = data.code()
                                    )
                                }
                            } else {
                                Resources.Error(
                                    data = null,
                                    message = stringProvider.getString(R.string.something_went_wrong),
                                    code = data.code()
                                )
                            }
                        }
                    }
                }
            } else {
                // Built locally to match the shape of a server 401, code 401 with
                // UnAuthenticatedException, so callers can handle a missing token and a rejected
                // one the same way.
                Resources.Error(
                    data = null,
                    message = stringProvider.getString(R.string.unauthenticated),
                    code = 401,
                    e = UnAuthenticatedException()
                )
            }
        } catch (e: Exception) {
            // Catches exceptions from both the token read and the call, and maps them to code 500
            // just as apiHandlerWithoutToken does.
            Log.e(TAG, "apiHandlerWithoutAuth: ${e.message}", e)
            Resources.Error(
                data = null,
                message = simplifyErrorMessage(e),
                e = e,
                code = 500
            )
        }
    }

    /**
     * This Method will identify the exception error message.
     *
     * @e provide the exception caught.
     */
    fun simplifyErrorMessage(e: Exception): String {
        // Cancellation maps to an empty string instead of a localized text, and any type other
        // than the socket exceptions falls back to something_went_wrong.
        return when (e) {
            is CancellationException -> {
                ""
            }
            is SocketTimeoutException, is SocketException -> {
                // SocketTimeoutException does not extend SocketException, so both are listed.
                // Timeouts and other socket failures such as connection resets share this one
                // message.
                stringProvider.getString(R.string.api_timeout_message)
            }
            else -> {
                stringProvider.getString(R.string.something_went_wrong)
            }
        }
    }
}
