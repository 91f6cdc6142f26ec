/*
 * IOException raised when the request host cannot be reached over TCP.
 */
package com.mivatia.pos.data.interceptor

import java.io.IOException

class NoInternetException(message : String = "No internet connection, Please check your internet and Try again") : IOException(message)
