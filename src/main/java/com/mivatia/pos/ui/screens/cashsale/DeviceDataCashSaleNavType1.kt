/*
 * Navigation argument type that carries a DeviceDataCashSale between screens as JSON text. It
 * keeps two separate encodings. put and get store and read raw JSON in a Bundle. serializeAsValue
 * percent-encodes that JSON for a route string, and parseValue decodes it again. Each method only
 * undoes its own partner's format.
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
class DeviceDataCashSaleNavType1(isNullableAllowed: Boolean) :
    NavType<DeviceDataCashSale?>(isNullableAllowed) {
    override fun get(bundle: Bundle, key: String): DeviceDataCashSale? {
        val data = bundle.getString(key)
        // A missing key returns null without any decoding. The nullable serializer also turns a
        // stored JSON null into null.
        return if (data != null) Json.decodeFromString(optionalDeviceDataCashSaleSerializer(), data)
        else null
    }

    override fun parseValue(value: String): DeviceDataCashSale {
        // Undo the route's percent-encoding first (for example %7B becomes {). Malformed or
        // mismatched JSON then throws a SerializationException.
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
        // Percent-encoding keeps the JSON's braces, quotes and commas from breaking the route
        // string.
        return Uri.encode(str)
    }
}
