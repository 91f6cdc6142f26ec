/*
 * Navigation argument type that carries an optional VerifyImeiModel as JSON. The nullable
 * serializer is shared by all four conversions, so a null model survives both Bundle storage and
 * route encoding. Only the route form adds percent-encoding.
 */
package com.mivatia.pos.ui.screens.cashsale

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import com.mivatia.pos.models.inventory.VerifyImeiModel
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@Suppress("UNCHECKED_CAST")
@SuppressLint("RestrictedApi")
class VerifyImeiModelNavType2(isNullableAllowed: Boolean) :
    NavType<VerifyImeiModel?>(isNullableAllowed) {
    override fun get(bundle: Bundle, key: String): VerifyImeiModel? {
        val data = bundle.getString(key)
        return if (data != null) Json.decodeFromString(optionalVerifyImeiModelSerializer(), data)
        else null
    }

    /**
     * Escapes are removed before decoding, and the JSON null becomes a null result. Invalid JSON
     * throws a SerializationException.
     */
    override fun parseValue(value: String): VerifyImeiModel? {
        val decodedData = Uri.decode(value)
        return Json.decodeFromString(optionalVerifyImeiModelSerializer(), decodedData)
    }

    override fun put(bundle: Bundle, key: String, value: VerifyImeiModel?) {
        // The Bundle receives raw, unescaped JSON, which matches what get parses.
        bundle.putString(key, Json.encodeToString(optionalVerifyImeiModelSerializer(), value))
    }

    private fun optionalVerifyImeiModelSerializer(): KSerializer<VerifyImeiModel?> {
        return VerifyImeiModel.serializer().nullable
    }

    override fun serializeAsValue(value: VerifyImeiModel?): String {
        val str = Json.encodeToString(optionalVerifyImeiModelSerializer(), value)
        return Uri.encode(str)
    }
}
