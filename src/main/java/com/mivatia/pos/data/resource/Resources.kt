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
    ) : Resources<Nothing, E>()

    data class Loading(val message: String? = "") : Resources<Nothing, Nothing>()
}
