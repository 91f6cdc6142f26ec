/*
 * Extension helpers for JSON parsing with Gson, flattening server error payloads into display
 * text, turning objects into key maps by reflection and checking email format.
 */
package com.mivatia.pos.utils

import android.text.TextUtils
import android.util.Patterns
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * A null receiver or any parse exception yields null, so callers cannot tell malformed JSON from a
 * missing string.
 */
fun <T> String?.toModelClass(clazz: Class<T>): T? {
    return try {
        this?.let { Gson().fromJson(it, clazz) }
    } catch (exception: Exception) {
        null
    }
}

inline fun <reified T> String?.toModelClass(): T? {
    return try {
        this?.let { Gson().fromJson(it, T::class.java) }
    } catch (exception: Exception) {
        null
    }
}

/**
 * Returns "" when the map or key is absent; for a list value only the first element is used, e.g.
 * {"email": ["Invalid", "Taken"]} gives "Invalid".
 */
fun Map<String, Any?>?.getErrorMessageForKey(key: String): String {
    var message = ""
    this?.getOrDefault(key, null)?.let {
        message = if (it is List<*>) {
            it.getOrNull(0)?.toString() ?: ""
        } else {
            it.toString()
        }
    }
    return message
}

/**
 * Recurses through map values and joins with newlines, e.g. {"a": ["x","y"], "b": "z"} gives
 * "x\ny\nz"; a null map value appears as "null".
 */
fun Any.simplifyErrorMessage(): String {
    return when (this) {
        is Map<*, *> -> {
            this.map { it.value?.simplifyErrorMessage() }
                .joinToString("\n")
        }

        is List<*> -> {
            this.joinToString("\n")
        }

        else -> {
            this.toString()
        }
    }
}

/**
 * Uses declared fields minus public ones, skips null values, keys by the SerializedName value when
 * present, and converts nested data class values into maps recursively.
 */
fun <T : Any> toMap(obj: T): Map<String, Any?> {
    val setList = obj::class.java.declaredFields.subtract(obj::class.java.fields.toSet())
    setList.forEach { it.isAccessible = true }
    val list =  setList.filter { it.get(obj) != null}
    val map =  mutableMapOf<String, Any?>()
    list.forEach { field ->
        ((field.getAnnotation(SerializedName::class.java)?.value ?: field.name) to
                field.get(obj)?.run { if (this::class.isData) toMap(this) else this })
            .also {
                map.put(it.first, it.second)
            }
    }
    return map
}

/**
 * An empty string fails before the pattern is tried.
 */
fun String.isValidEmail(): Boolean =
    !TextUtils.isEmpty(this) && Patterns.EMAIL_ADDRESS.matcher(this).matches()
