/*
 * Fetches a global settings entry by key and reports failure as an error result, not an exception;
 * the key defaults to pos_app_version.
 */
package com.mivatia.pos.data.settings

import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.models.common.DefaultErrorModel
import com.mivatia.pos.models.settings.GlobalSettingsResponse

interface SettingsRepository {
    suspend fun fetchGlobalSettings(key: String = "pos_app_version"): Resources<GlobalSettingsResponse, DefaultErrorModel>
}
