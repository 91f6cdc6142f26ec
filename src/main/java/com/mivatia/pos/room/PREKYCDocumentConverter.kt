/*
 * Stores lists of LocalPreKycDetail as one JSON text column through the Gson base converter.
 */
package com.mivatia.pos.room

import androidx.room.ProvidedTypeConverter
import com.mivatia.pos.models.lead.LocalPreKycDetail
import com.google.gson.reflect.TypeToken

@ProvidedTypeConverter
class PREKYCDocumentConverter : BaseConverter<LocalPreKycDetail>(
    object : TypeToken<List<LocalPreKycDetail>>() {}.type
)
