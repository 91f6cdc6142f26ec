/*
 * Declares the Retrofit endpoints for agent login and token refresh, both sending form-encoded
 * fields. Login suspends and always sends build_version, using a fixed label when callers omit it.
 * Refresh returns a Call that callers must execute or enqueue.
 */
package com.mivatia.pos.data.auth

import com.mivatia.pos.models.login.LoginResponse
import com.mivatia.pos.models.refresh.TokenRefreshResponse
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AuthApiInterface {

    /* Login User*/
    @FormUrlEncoded
    @POST(AUTH_LOGIN)
    suspend fun loginAgent(
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("pushy_token") pushyToken: String,
        @Field("build_version") buildVersion: String = "3.5.3-Production(86)"
    ): Response<LoginResponse>

    /* Token Refresh Api*/
    @FormUrlEncoded
    @POST(AUTH_REFRESH_ACCESS_TOKEN)
    fun refreshAccessToken(@Field("refresh") refresh: String): Call<TokenRefreshResponse>
    /**
     * The paths are relative and resolve against the base URL of the Retrofit instance.
     */
    companion object {
        /*Auth Login */
        const val AUTH_LOGIN = "auth/login/"

        /* Refresh Access Token */
        const val AUTH_REFRESH_ACCESS_TOKEN = "auth/token/refresh/"
    }
}
