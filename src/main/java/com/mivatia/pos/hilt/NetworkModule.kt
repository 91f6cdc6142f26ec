/*
 * Sets up the one HTTP stack that every Retrofit service shares: an OkHttpClient with an in-memory
 * cookie jar and a chain of application interceptors, and a Retrofit on top of it that parses JSON
 * with Gson. Both are singletons, so cookies and interceptors apply across all repositories. The
 * module also supplies the singleton RepositoryHelper that the repository providers take.
 */
package com.mivatia.pos.hilt

import android.content.Context
import android.util.Log
import com.mivatia.pos.BuildConfig
import com.mivatia.pos.base.common.RepositoryHelper
import com.mivatia.pos.data.interceptor.AccessTokenInterceptor
import com.mivatia.pos.data.interceptor.ApiLogsInterceptor
import com.mivatia.pos.data.interceptor.NoConnectionInterceptor
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.utils.StringProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.net.CookieManager
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    @Singleton
    @Provides
    fun provideOkHttpClient(
        @ApplicationContext context: Context,
        sharedPrefHelper: SharedPrefHelper
    ): OkHttpClient {
        // Application interceptors run in the order added: the connectivity check first, then the
        // timeout override, then the access-token and logging interceptors. Each one receives the
        // request as the previous one passed it on.
        val client = OkHttpClient.Builder()
        // A CookieManager built with no arguments keeps cookies in memory only, so they last for
        // the process lifetime and are lost on restart.
        val cookieJar = JavaNetCookieJar(CookieManager())
        client.cookieJar(cookieJar)
        client.addInterceptor(NoConnectionInterceptor(context))
        client.addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                var finalChain = chain

                // A request opts into custom limits by carrying a custom_timeout header in
                // milliseconds; without it the client defaults stay. For example, "30000" gives a
                // 30 s read timeout, while a non-numeric value such as "abc" falls back to 120000.
                // Write and connect timeouts are fixed at 120000 whenever the header is present.
                if (!chain.request().header("custom_timeout").isNullOrBlank()) {
                    val requestTimeout = chain.request().header("custom_timeout")?.toIntOrNull() ?: 120_000
                    finalChain = chain
                        .withReadTimeout(requestTimeout, TimeUnit.MILLISECONDS)
                        .withWriteTimeout(120_000, TimeUnit.MILLISECONDS)
                        .withConnectTimeout(120_000, TimeUnit.MILLISECONDS)
                }

                // Proceeding on finalChain rather than chain is what makes the adjusted timeouts
                // apply to the later interceptors and the network call.
                return finalChain.proceed(finalChain.request())
            }
        })
        client.addInterceptor(AccessTokenInterceptor(sharedPrefHelper))
        client.addInterceptor(ApiLogsInterceptor(sharedPrefHelper))
        return client.build()
    }

    // Logs each line separately, skipping lines that contain undecodable bytes
    private fun logOkHttpLines(it: String) {
        it.split("\r\n").forEach {
            if (!it.contains("\uFFFD")) {
                Log.d("okhttp.OkHttpClient", it)
            }
        }
    }


    @Singleton
    @Provides
    fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit {
        // Retrofit requires the base URL to end with a slash. Relative paths in the service
        // interfaces resolve under /en/webservices/ on the build-configured domain.
        return Retrofit.Builder()
            .baseUrl(BuildConfig.BASE_DOMAIN + "/en/webservices/")
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    @Provides
    @Singleton
    fun provideRepositoryHelper(stringProvider: StringProvider, sharedPrefHelper: SharedPrefHelper): RepositoryHelper =
        RepositoryHelper(stringProvider, sharedPrefHelper)
}
