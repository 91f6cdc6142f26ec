/*
 * Keeps the app's settings and session data in one private SharedPreferences file, shared through
 * Hilt as a single instance. Plain getters and savers wrap the preferences calls. Typed properties
 * build on them, storing objects as JSON text through Gson and parsing it back on every read.
 * Every write goes through apply(), so the in-memory value changes at once and the disk write
 * happens later. Paired get/set functions sit beside several properties, and the @JvmName renames
 * keep their JVM accessor names from clashing with those functions.
 */
package com.mivatia.pos.shared

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.mivatia.pos.models.agent.AgentModel
import com.mivatia.pos.models.common.CommonLoginRefreshModel
import com.mivatia.pos.models.kyc.ExtractedDataResponse.ExtractedData
import com.mivatia.pos.models.lead.LeadModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SharedPrefHelper @Inject constructor(
    @ApplicationContext private val context: Context
) {
    /**
     * Opened once per instance in MODE_PRIVATE, so only this app can read the file.
     */
    private val sharedPref: SharedPreferences =
        context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)

    // --- Generic methods ---
    fun getString(key: String, defaultValue: String? = null): String? {
        return sharedPref.getString(key, defaultValue)
    }

    fun saveString(key: String, value: String?) {
        sharedPref.edit().putString(key, value).apply()
    }

    /**
     * With no stored value this returns -1 unless the caller passes another default; the
     * page-count properties pass 0.
     */
    fun getInt(key: String, defaultValue: Int = -1): Int {
        return sharedPref.getInt(key, defaultValue)
    }

    fun saveInt(key: String, value: Int) {
        sharedPref.edit().putInt(key, value).apply()
    }

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return sharedPref.getBoolean(key, defaultValue)
    }

    fun saveBoolean(key: String, value: Boolean) {
        sharedPref.edit().putBoolean(key, value).apply()
    }

    fun saveLong(key: String, value: Long) {
        sharedPref.edit().putLong(key, value).apply()
    }

    fun getLong(key: String, value: Long=0): Long {
        return sharedPref.getLong(key, value)
    }

    /**
     * Removes every key in the file, including the token and agent JSON, so tokenData and
     * agentData read back as null afterwards.
     */
    fun clearAll() {
        sharedPref.edit().clear().apply()
    }

    // --- Property-based accessors for your app data ---

    @get:JvmName("soundAlertsEnabledValue")
    var soundAlertsEnabled: Boolean
        get() = getBoolean(PREF_ENABLE_SOUND_ALERTS,true)
        set(value) = saveBoolean(PREF_ENABLE_SOUND_ALERTS, value)
    /**
     * Only the getter is renamed, so this function can be declared beside it; an unset value reads
     * as true.
     */
    fun getSoundAlertsEnabled() = soundAlertsEnabled
    /**
     * An unset value reads as true; no rename is needed because no explicit accessor function is
     * declared for it.
     */
    var debugLogsEnabled: Boolean
        get() = getBoolean(PREF_DEBUG_LOGS,true)
        set(value) = saveBoolean(PREF_DEBUG_LOGS, value)
    /**
     * Both accessors are renamed so the plain get/set functions below can keep the usual JVM
     * names; an unset value reads as false.
     */
    @get:JvmName("biometricPreferencesValue") @set:JvmName("biometricPreferencesValue")
    var biometricPreferences: Boolean
        get() = getBoolean(PREF_BIOMETRIC_PREFERENCES, false)
        set(value) = saveBoolean(PREF_BIOMETRIC_PREFERENCES, value)
    fun getBiometricPreferences() = biometricPreferences
    fun setBiometricPreferences(value: Boolean) { biometricPreferences = value }


    /**
     * Unset counts read as 0 rather than getInt's -1.
     */
    var orderPageCount: Int
        get() = getInt(PREF_LEAD_PAGE_COUNT,0)
        set(value) = saveInt(PREF_LEAD_PAGE_COUNT, value)
    var leadPageCount: Int
        get() = getInt(PREF_ORDER_PAGE_COUNT,0)
        set(value) = saveInt(PREF_ORDER_PAGE_COUNT, value)
    /**
     * Built fresh on each read from tokenData: an access value of abc gives "Bearer abc", while a
     * missing token record or access value gives null.
     */
    @get:JvmName("agentTokenValue")
    val agentToken: String?
        get() = tokenData?.access?.let { "Bearer $it" }
    fun getAgentToken() = agentToken

    /**
     * Assigning null stores Gson's JSON text null, which the getter reads back as null, so this is
     * how the token is cleared.
     */
    @get:JvmName("tokenDataValue") @set:JvmName("tokenDataValue")
    var tokenData: CommonLoginRefreshModel?
        get() = getString(PREF_LOGIN_REFRESH_DATA)?.let {
            try {
                Gson().fromJson(it, CommonLoginRefreshModel::class.java)
            } catch (e: Exception) {
                null
            }
        }
        set(value) = saveString(PREF_LOGIN_REFRESH_DATA, Gson().toJson(value))
    fun getTokenData() = tokenData
    fun setTokenData(value: CommonLoginRefreshModel?) { tokenData = value }
    /**
     * Uses the pattern from the stored agent when it has one, otherwise an ISO-style pattern
     * ending in a zone offset.
     */
    @get:JvmName("universalDateFormatValue")
    val universalDateFormat: String
        get() = agentData?.universalDateFormat ?: "yyyy-MM-dd'T'HH:mm:ssX"
    fun getUniversalDateFormat() = universalDateFormat
    @get:JvmName("agentDataValue") @set:JvmName("agentDataValue")
    var agentData: AgentModel?
        get() = getString(PREF_AGENT_DATA)?.let {
            try {
                Gson().fromJson(it, AgentModel::class.java)
            } catch (e: Exception) {
                null
            }
        }
        set(value) {
            // A null assignment is skipped, so the previously stored agent stays until clearAll
            // runs.
            value?.let {
                saveString(PREF_AGENT_DATA, Gson().toJson(it))
            }
        }
    fun getAgentData() = agentData
    fun setAgentData(value: AgentModel?) { agentData = value }
    /**
     * Stored and read like agentData: a parse failure gives null, and assigning null leaves the
     * old lead in place.
     */
    var processingLead: LeadModel?
        get() = getString(PREF_PROCESSING_LEAD)?.let {
            try {
                Gson().fromJson(it, LeadModel::class.java)
            } catch (e: Exception) {
                null
            }
        }
        set(value) {
            value?.let {
                saveString(PREF_PROCESSING_LEAD, Gson().toJson(it))
            }
        }
    @get:JvmName("extractedDataValue") @set:JvmName("extractedDataValue")
    var extractedData: MutableList<ExtractedData>
        get() {
            // Any exception while reading is logged and replaced by an empty list, so a corrupt
            // value is treated as no extracted data.
            return try {
                Gson().fromJson<ArrayList<ExtractedData>>(
                    getString(PREF_EXTRACTED_DATA),
                    object : TypeToken<ArrayList<ExtractedData>>() {}.type
                )
            }catch (e:Exception){
                Log.e("POS2", "ExtractData: ${e.message}", e)
                arrayListOf()
            }
        }
        set(value) {
            // A serialization failure is only logged, and the previously stored list is left
            // unchanged.
            try {
                saveString(PREF_EXTRACTED_DATA, Gson().toJson(value))
            }catch (e:Exception){
                Log.e("POS2", "ExtractData: ${e.message}", e)

            }
        }
    fun getExtractedData() = extractedData
    /**
     * Copies the incoming list into a new mutable list before storing it.
     */
    fun setExtractedData(value: List<ExtractedData>) { extractedData = value.toMutableList() }

    companion object {
        /**
         * Name of the backing file; changing it would make existing installs start from an empty
         * file.
         */
        private const val SHARED_PREF_NAME = "POS_v3_Shared_Pref"

        private const val PREF_UPLOAD_RECEIPT_IMG = "PREF_UPLOAD_RECEIPT_IMG"
        /**
         * These keys are public, so code outside this class can reach the same entries through the
         * generic methods.
         */
        const val PREF_LOGIN_REFRESH_DATA = "PREF_LOGIN_REFRESH_DATA"
        const val PREF_AGENT_DATA = "PREF_AGENT_DATA"
        const val PREF_EXTRACTED_DATA = "PREF_EXTRACTED_DATA"
        const val PREF_PROCESSING_LEAD = "PREF_PROCESSING_LEAD"
        private const val PREF_LEAD_PAGE_COUNT = "PREF_LEAD_PAGE_COUNT"
        private const val PREF_ORDER_PAGE_COUNT = "PREF_ORDER_PAGE_COUNT"
        private const val PREF_ENABLE_SOUND_ALERTS = "PREF_ENABLE_SOUND_ALERTS"
        private const val PREF_DEBUG_LOGS = "PREF_DEBUG_LOGS"
        private const val PREF_BIOMETRIC_PREFERENCES = "PREF_BIOMETRIC_PREFERENCES"
    }
}
