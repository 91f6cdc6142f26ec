/*
 * Stores lists of OnlinePaymentVendor as JSON text; an instance must be registered on the database
 * builder.
 */
package com.mivatia.pos.room

import androidx.room.ProvidedTypeConverter
import com.mivatia.pos.models.order.OnlinePaymentVendor
import com.google.gson.reflect.TypeToken

@ProvidedTypeConverter
class PaymentVendorConverter : BaseConverter<OnlinePaymentVendor>(
    object : TypeToken<List<OnlinePaymentVendor>>() {}.type
)
