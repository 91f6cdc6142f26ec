/*
 * IOException raised when no network transport is active, carrying a user-facing message.
 */
package com.mivatia.pos.data.interceptor

import java.io.IOException

class NoConnectionException(message: String =
                                "Your device is not connected to any network, Please turn on your WiFi or Mobile Data") : IOException(message)
