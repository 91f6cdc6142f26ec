/*
 * Supplies BaseConverter with the Gson list type for LocalOrderModel.PhoneSale, built from an
 * anonymous TypeToken so the element type survives erasure.
 */
package com.mivatia.pos.room

import com.mivatia.pos.models.order.LocalOrderModel
import com.google.gson.reflect.TypeToken

class PhoneSaleConverter : BaseConverter<LocalOrderModel.PhoneSale>(
    object : TypeToken<List<LocalOrderModel.PhoneSale>>() {}.type
)
