/*
 * Navigation argument type that carries a DeviceDataCashSale.CashSalePackageId between screens as
 * JSON. The Bundle path (put and get) stores unescaped JSON. The route path (serializeAsValue and
 * parseValue) wraps that JSON in percent-encoding. Each reader only accepts the format produced by
 * its own writer.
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
class DeviceDataCashSalePackageIdNavType4(isNullableAllowed: Boolean) :
    NavType<DeviceDataCashSale.CashSalePackageId?>(isNullableAllowed) {
    override fun get(bundle: Bundle, key: String): DeviceDataCashSale.CashSalePackageId? {
        val data = bundle.getString(key)
        // When the key holds no string, null is returned directly. Otherwise the nullable
        // serializer decodes it, mapping a JSON null to null.
        return if (data != null) Json.decodeFromString(
            optionalDeviceDataCashSaleCashPackageIdSerializer(),
            data
        )
        else null
    }

    override fun parseValue(value: String): DeviceDataCashSale.CashSalePackageId {
        val decodedData = Uri.decode(value)
        // Uri.decode turns sequences like %7B back into { before the JSON is parsed. Non-JSON
        // input throws a SerializationException.
        return Json.decodeFromString(DeviceDataCashSale.CashSalePackageId.serializer(), decodedData)
    }

    override fun put(bundle: Bundle, key: String, value: DeviceDataCashSale.CashSalePackageId?) {
        bundle.putString(
            key,
            Json.encodeToString(
                DeviceDataCashSale.CashSalePackageId.serializer() as SerializationStrategy<DeviceDataCashSale.CashSalePackageId?>,
                value
            )
        )
    }

    private fun optionalDeviceDataCashSaleCashPackageIdSerializer(): KSerializer<DeviceDataCashSale.CashSalePackageId?> {
        // The nullable wrapper lets a stored null round-trip through get.
        return DeviceDataCashSale.CashSalePackageId.serializer().nullable
    }

    override fun serializeAsValue(value: DeviceDataCashSale.CashSalePackageId?): String {
        val str = Json.encodeToString(
            DeviceDataCashSale.CashSalePackageId.serializer() as SerializationStrategy<DeviceDataCashSale.CashSalePackageId?>,
            value
        )
        // The JSON is percent-encoded so it can sit inside a navigation route.
        return Uri.encode(str)
    }

}
