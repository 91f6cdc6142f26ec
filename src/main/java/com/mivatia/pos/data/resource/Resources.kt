package com.mivatia.pos.data.resource

/**
 * T is the success payload, E the parsed error; the unused side is Nothing.
 */
sealed class Resources<out T, out E> {
    data class Success<out T>(val response: T, val message: String? = "") : Resources<T, Nothing>()
    data class Error<out E>(
        val error: E?,
        val message: String? = null,
        val throwable: Throwable? = null,
        val errorCode: Int = -1
    ) : Resources<Nothing, E>() {
        // The other names callers use for the same four fields; each call passes one of each pair.
        constructor(
            data: E? = null, message: String? = null, e: Throwable? = null, code: Int = -1, errorModel: E? = null,
            exception: Throwable? = null, throwable: Throwable? = null, statusCode: Int = -1, errorCode: Int = -1
        ) : this(data ?: errorModel, message, e ?: exception ?: throwable, if (code != -1) code else if (statusCode != -1) statusCode else errorCode)
    }

    data object Loading : Resources<Nothing, Nothing>()
}
