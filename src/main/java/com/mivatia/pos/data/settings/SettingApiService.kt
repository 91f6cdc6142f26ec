/*
 * Declares the Retrofit call that fetches one global settings entry by key, which is put into the
 * relative path; the key defaults to pos_app_version.
 */
package com.mivatia.pos.data.settings

import com.mivatia.pos.models.settings.GlobalSettingsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface SettingApiService {

    @GET(FETCH_GLOBAL_SETTINGS)
    suspend fun getGlobalSettings(@Path("key") key: String = "pos_app_version"): Response<GlobalSettingsResponse>

    companion object {
        private const val FETCH_GLOBAL_SETTINGS = "v3/force_update_configurations/{key}/"
    }
}
