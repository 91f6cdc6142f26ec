/*
 * Stores List<String> columns as a JSON array string, e.g. ["a","b"].
 */
package com.mivatia.pos.room

import androidx.room.ProvidedTypeConverter
import com.google.gson.reflect.TypeToken

@ProvidedTypeConverter
class ListStringConverter : BaseConverter<String>(object : TypeToken<List<String>>() {}.type)
