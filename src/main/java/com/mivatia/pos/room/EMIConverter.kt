/*
 * Stores lists of LocalOrderModel.EmiSchedule as JSON text; the builder must be given an instance.
 */
package com.mivatia.pos.room

import androidx.room.ProvidedTypeConverter
import com.mivatia.pos.models.order.LocalOrderModel
import com.google.gson.reflect.TypeToken

@ProvidedTypeConverter
class EMIConverter : BaseConverter<LocalOrderModel.EmiSchedule>(
    object : TypeToken<List<LocalOrderModel.EmiSchedule>>() {}.type
)
