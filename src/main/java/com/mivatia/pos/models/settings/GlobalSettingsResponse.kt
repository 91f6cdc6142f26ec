/*
 * Holds one setting's raw value as a string that callers parse a second time; when data or the
 * value is missing the string is null.
 */
package com.mivatia.pos.models.settings

import com.google.gson.annotations.SerializedName

/**
 * configurationValue is itself a JSON string; for the app version key it parses as
 * AppVersionSettings.
 */
data class GlobalSettingsResponse(
    @SerializedName("data") val globalSettingsModel: GlobalSettingsModel?
) {
    data class GlobalSettingsModel(
        @SerializedName("configuration_value") val configurationValue: String?
    )
}
