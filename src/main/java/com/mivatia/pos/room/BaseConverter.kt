/*
 * Room converter pair that stores a List<T> as JSON text; subclasses pass the list Type because T
 * is erased at runtime.
 */
package com.mivatia.pos.room

import androidx.room.TypeConverter
import com.google.gson.Gson

import java.lang.reflect.Type

abstract class BaseConverter<T>(private val type: Type) {
    private val gson = Gson()

    @TypeConverter
    fun mapStringToList(value: String?): List<T> {
        // A NULL column reads back as an empty list.
        return value?.let { gson.fromJson<List<T>>(it, this.type) } ?: emptyList()
    }

    @TypeConverter
    fun mapListToString(value: List<T>): String {
        return gson.toJson(value, type)
    }
}
