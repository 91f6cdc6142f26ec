/*
 * Rejects requests before they reach the network. It first checks that the active network has a
 * known transport and throws NoConnectionException if it does not. It then opens a TCP socket to
 * the request's host and port and throws NoInternetException if that fails. Both are IOExceptions,
 * so OkHttp reports them to the caller as a failed call.
 */
package com.mivatia.pos.data.interceptor

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

class NoConnectionInterceptor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        if (!isConnectionOn(context))
            throw NoConnectionException()
        if (!isInternetAvailable(chain.request().url))
            throw NoInternetException()

        return chain.proceed(chain.request())
    }
    private fun isConnectionOn(context: Context): Boolean {

        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return checkInternet(connectivityManager)
    }
    private fun checkInternet(connectivityManager: ConnectivityManager): Boolean {

        val activeNetwork = connectivityManager.activeNetwork
        // No active network yields null capabilities, which counts as disconnected.
        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false

        return (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE))
    }

    // Probes reachability by opening a TCP connection to the host the request goes to
    private fun isInternetAvailable(url: HttpUrl):Boolean{
        return try{
            val sock =  Socket();
            // HttpUrl.port gives the scheme default when the URL has none, so an https host is
            // probed on 443.
            val socketAddress = InetSocketAddress(url.host, url.port)
            // Blocks the calling thread for up to 10,000 ms per request before the real call
            // starts.
            sock.connect(socketAddress, 10000);
            sock.close();
            true
        }
        catch(e: IOException) {
            false
        }
    }

}
