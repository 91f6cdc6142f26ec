/*
 * Stores lists of KycType as JSON text through the Gson base converter.
 */
package com.mivatia.pos.room

import androidx.room.ProvidedTypeConverter
import com.mivatia.pos.models.lead.KycType
import com.google.gson.reflect.TypeToken

@ProvidedTypeConverter
class KYCTypeConverter : BaseConverter<KycType>(object : TypeToken<List<KycType>>() {}.type)
