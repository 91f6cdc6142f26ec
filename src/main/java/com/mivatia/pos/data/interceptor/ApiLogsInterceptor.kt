/*
 * Observes each API call after it completes. It times the round trip, builds a Bundle of request
 * and response details, and plays an audible cue when sound alerts are on. It then sends the
 * bundle to Firebase Analytics as an api_log event and to POSLogger under the request URL. The
 * response is returned unchanged, because its body is read from a cloned buffer rather than
 * consumed.
 */
package com.mivatia.pos.data.interceptor

import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Bundle
import android.util.Log

import androidx.core.os.bundleOf

import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.utils.POSLogger
import com.mivatia.pos.utils.Utils
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

import java.io.IOException

import javax.inject.Singleton

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

@Singleton
class ApiLogsInterceptor(private val sharedPrefHelper: SharedPrefHelper) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Timing brackets only chain.proceed, so it covers later interceptors and the network but
        // not the logging work below.
        val t1 = System.nanoTime()
        val response = chain.proceed(request)
        val t2 = System.nanoTime()

        // Log request details
        val requestDetails = getRequestDetails(request)

        var bundle = bundleOf()
        bundle.putAll(requestDetails)
        playBeep(response.isSuccessful)
        // Log response details and send to Firebase
        val responseDetails = getResponseDetails(response, (t2 - t1) / 1e6)
        bundle.putAll(responseDetails)
        logEvent("api_log", bundle)
        return response
    }

    private fun getRequestDetails(request: Request): Bundle {
        val requestBundle = Bundle()
        requestBundle.putString("method", request.method)
        requestBundle.putString("url", request.url.toString())
        // The Authorization header is removed from a copy of the headers, so the token stays out
        // of the logs while the real request keeps it.
        requestBundle.putString("headers", request.headers.newBuilder().removeAll("Authorization").build().toString())
        requestBundle.putString("request_body", getRequestBodyString(request))
        return requestBundle
    }

    private fun getResponseDetails(response: Response, elapsedTimeMillis: Double): Bundle {
        var responseBodyString: String? = null
        try {
            response.body?.let {
                responseBodyString = getResponseBodyString(it)
            }
        } catch (e: Exception) {
            // The response is logged without its body
        }

        val responseBundle = Bundle()
        responseBundle.putInt("status_code", response.code)
        if (responseBodyString != null) {
            responseBundle.putString("response_body", responseBodyString)
        }
        responseBundle.putDouble("elapsed_time_ms", elapsedTimeMillis)
        return responseBundle
    }

    private fun getResponseBodyString(responseBody: ResponseBody): String {
        return try {
            val source = responseBody.source()
            source.request(Long.MAX_VALUE) // Buffer the entire body.
            // Reading a clone of the fully buffered body leaves the original bytes in the source,
            // so the app can still parse the response afterwards.
            val buffer = source.buffer.clone()
            buffer.readUtf8() ?: "No response body"
        } catch (e: Exception) {
            "Error reading response body"
        }
    }

    private fun getRequestBodyString(request: Request): String {
        return try {
            // Records the RequestBody object's toString, not the bytes it sends.
            return request.body.toString()
        } catch (e: Exception) {
            "Error reading response body"
        }
    }

    private fun logEvent(eventName: String, params: Bundle) {
        Firebase.analytics.logEvent(eventName, params)
        // The URL doubles as the POSLogger entry title, with a fixed label when it is absent.
        var log = params.getString("url", "Unknown Api Log")
        POSLogger.addLog(log, Utils.bundleToString(params))
    }

    private fun playBeep(success: Boolean) {
        // Tones play only when the stored sound-alert setting is on; any failure to create or
        // start a tone is logged and sent to Crashlytics instead of failing the request.
        if (sharedPrefHelper.getSoundAlertsEnabled()) {
            try {
                if (success) {
                    // Play a beep sound for API success
                    ToneGenerator(AudioManager.STREAM_RING, 100)
                        .startTone(ToneGenerator.TONE_PROP_BEEP, 100) // 100 ms length
                } else {
                    // Play a different beep sound for API failure
                    ToneGenerator(AudioManager.STREAM_RING, 100)
                        .startTone(97, 500) // 500 ms length for a longer beep
                }
            } catch (e: Exception) {
                Log.e("MyTag", "intercept: " + e.message, e)
                Firebase.crashlytics.recordException(e)
            }
        }
    }
}
