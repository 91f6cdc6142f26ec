/*
 * Supplies BaseConverter with the Gson list type for SIMDetailsModel, captured through an
 * anonymous TypeToken subclass so the element type is not erased.
 */
package com.mivatia.pos.room

import com.mivatia.pos.models.sim.SIMDetailsModel
import com.google.gson.reflect.TypeToken

class SimDetailsConverter : BaseConverter<SIMDetailsModel>(
    object : TypeToken<List<SIMDetailsModel>>() {}.type
)
