/*
 * Navigation argument type that moves a DeviceDataCashSale between screens as JSON. Bundle storage
 * through put and get uses plain JSON. The route path uses JSON that serializeAsValue
 * percent-encodes and parseValue decodes. The two formats are never mixed inside this class.
 */
package com.mivatia.pos.ui.screens.cashsale

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import com.mivatia.pos.models.devices.DeviceDataCashSale
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@Suppress("UNCHECKED_CAST")
@SuppressLint("RestrictedApi")
class DeviceDataCashSaleNavType3(isNullableAllowed: Boolean) :
    NavType<DeviceDataCashSale?>(isNullableAllowed) {
    override fun get(bundle: Bundle, key: String): DeviceDataCashSale? {
        val data = bundle.getString(key)
        // With no string under the key, the result is null and nothing is parsed. A stored JSON
        // null also decodes to null.
        return if (data != null) Json.decodeFromString(optionalDeviceDataCashSaleSerializer(), data)
        else null
    }

    override fun parseValue(value: String): DeviceDataCashSale {
        // The percent-escapes added by serializeAsValue are removed first. For example, %22
        // becomes a quote. Invalid JSON throws a SerializationException.
        val decodedData = Uri.decode(value)
        return Json.decodeFromString(DeviceDataCashSale.serializer(), decodedData)
    }

    override fun put(bundle: Bundle, key: String, value: DeviceDataCashSale?) {
        bundle.putString(
            key,
            Json.encodeToString(
                DeviceDataCashSale.serializer() as SerializationStrategy<DeviceDataCashSale?>,
                value
            )
        )
    }

    private fun optionalDeviceDataCashSaleSerializer(): KSerializer<DeviceDataCashSale?> {
        return DeviceDataCashSale.serializer().nullable
    }

    override fun serializeAsValue(value: DeviceDataCashSale?): String {
        val str = Json.encodeToString(
            DeviceDataCashSale.serializer() as SerializationStrategy<DeviceDataCashSale?>,
            value
        )
        // Encoding after serializing makes the JSON text safe to embed in a navigation route.
        return Uri.encode(str)
    }
}
