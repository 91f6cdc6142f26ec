/*
 * Navigation argument type that passes a possibly null VerifyImeiModel between screens as JSON.
 * Every method goes through the nullable serializer, so null is written as the JSON literal null
 * and read back as null on both the Bundle and route paths. Only route strings are
 * percent-encoded.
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
class VerifyImeiModelNavType(isNullableAllowed: Boolean) :
    NavType<VerifyImeiModel?>(isNullableAllowed) {
    override fun get(bundle: Bundle, key: String): VerifyImeiModel? {
        val data = bundle.getString(key)
        return if (data != null) Json.decodeFromString(optionalVerifyImeiModelSerializer(), data)
        else null
    }

    /**
     * A route value of null, once decoded, parses to a null model rather than failing.
     */
    override fun parseValue(value: String): VerifyImeiModel? {
        val decodedData = Uri.decode(value)
        return Json.decodeFromString(optionalVerifyImeiModelSerializer(), decodedData)
    }

    override fun put(bundle: Bundle, key: String, value: VerifyImeiModel?) {
        // A null value is stored as the string "null", which get later reads back as null.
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
