/*
 * Keeps the bearer access token fresh for every request. The stored expiry, in epoch seconds, is
 * compared with the clock; a token valid for more than ten further seconds goes out as is,
 * otherwise it is refreshed synchronously through a separate Retrofit client and written back to
 * shared preferences and Constants.TOKEN_REFRESH before the request proceeds.
 */
package com.mivatia.pos.data.interceptor

import com.mivatia.pos.BuildConfig
import com.mivatia.pos.data.auth.AuthApiInterface
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.utils.Constants

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class AccessTokenInterceptor(
    private val sharePref: SharedPrefHelper
) : Interceptor {
    /**
     * This client has only a logging interceptor, so the refresh call does not pass back through
     * this interceptor.
     */
    private val retrofitOther = Retrofit
        .Builder()
        .baseUrl(BuildConfig.BASE_DOMAIN + "/en/webservices/")
        .client(
            OkHttpClient.Builder().addInterceptor(
                HttpLoggingInterceptor()
                    .apply { level = HttpLoggingInterceptor.Level.BASIC }).build()
        ).addConverterFactory(GsonConverterFactory.create()).build()

    private val apiService = retrofitOther.create(
        AuthApiInterface::class.java
    )

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // Missing token data gives an expiry of 0, which always refreshes; an expiry of 1000 at
        // time 995 fails 1000 > 1005 and also refreshes.
        val expiryTime = sharePref.getTokenData()?.accessExpiresAt ?: 0
        val currentTime = System.currentTimeMillis() / 1000

        // Refresh the access token when it expires within the next 10 seconds
        return if (expiryTime > currentTime + 10) {
            // A request built before another call refreshed the token carries the stored one, not the expired one.
            chain.proceed(request.header("Authorization")?.let { request.newBuilder().header("Authorization", sharePref.getAgentToken() ?: it).build() } ?: request)
        } else {
            if ( sharePref.getTokenData()?.access == null) {
                chain.proceed(request)
            } else {
                // Assumes a refresh token is stored whenever an access token is; the non-null
                // assertion throws otherwise.
                val newAccessToken = refreshAccessToken(sharePref.getTokenData()?.refresh!!)
                newAccessToken?.let { Constants.TOKEN_REFRESH = it }
                val newRequest = newAccessToken?.let {
                    chain.request().newBuilder()
                        .header(
                            "Authorization",
                            "Bearer $newAccessToken"
                        )
                        .build()
                }
                newRequest?.let { chain.proceed(it) } ?: chain.proceed(request)
            }
        }
    }

    /**
     * Synchronized on this instance, so concurrent refreshes run one at a time, though each
     * waiting thread still makes its own refresh call.
     */
    @Synchronized
    private fun refreshAccessToken(refreshToken: String): String? {

        val response = apiService.refreshAccessToken(refreshToken).execute()
        if (response.isSuccessful && response.body() != null) {
            // copy keeps the refresh token and other fields, replacing only access and its expiry.
            sharePref.setTokenData(sharePref.getTokenData()?.copy(
                access = response.body()?.data?.access,
                accessExpiresAt = response.body()?.data?.accessExpiresAt
            ))
            return response.body()?.data?.access

        }
        return null

    }

}
