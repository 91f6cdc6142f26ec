/*
 * Signals a missing authenticated user as an IOException, with a default login-again message.
 */
package com.mivatia.pos.utils

import java.io.IOException

class UnAuthenticatedException(message: String = "No authenticated user, Please login again") :
    IOException(message)
