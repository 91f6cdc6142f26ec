/*
 * Loads the global settings once when the view model is created, shows a loading state around the
 * request, and publishes the parsed app version settings through a LiveData for the splash screen
 * to observe. Connection failures, unauthenticated responses and other errors go to the flags and
 * handlers inherited from the base view model. Each failure path ends with null being posted. The
 * screen can reset the value to null after acting on it, so the same result is not handled twice.
 */
package com.mivatia.pos.ui.screens.splash

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mivatia.pos.base.BaseViewModel
import com.mivatia.pos.data.interceptor.NoConnectionException
import com.mivatia.pos.data.interceptor.NoInternetException
import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.data.settings.SettingsRepository
import com.mivatia.pos.models.common.DefaultErrorModel
import com.mivatia.pos.models.settings.AppVersionSettings
import com.mivatia.pos.utils.UnAuthenticatedException
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class SplashViewModel @Inject constructor(
    private val settingsRepository: SettingsRepository
) : BaseViewModel() {

    /**
     * Null means no usable settings: the request failed, the configuration value was missing or
     * unparseable, or the screen cleared it.
     */
    private val _appVersionSettings = MutableLiveData<AppVersionSettings?>()
    val appVersionSettings: LiveData<AppVersionSettings?> = _appVersionSettings

    init {
        fetchAppVersion()
    }

    /**
     * Lets the observer consume the result once; a later observer sees null rather than the old
     * settings.
     */
    fun clearAppVersionState() {
        _appVersionSettings.value = null
    }

    private fun fetchAppVersion() {
        viewModelScope.launch {
            showLoading()
            // Maps the repository result to the response payload; every error and the loading case
            // yield null, so the code below treats them alike.
            val response = when (val result = settingsRepository.fetchGlobalSettings()) {
                is Resources.Error -> {
                    // Errors are told apart by exception type first; only errors outside the three
                    // listed types fall back to the error body or message.
                    when (result.throwable) {
                        is NoInternetException, is NoConnectionException -> {
                            hideLoading()
                            noInternet.value = true
                        }
                        is UnAuthenticatedException -> {
                            hideLoading()
                            unAuthenticated.update { true }
                        }
                        else -> {
                            // With no error body, the message and error code are passed on as they
                            // are; otherwise a body that does not map to the error model reaches
                            // onApiError as null.
                            val errorData = result.error
                            when {
                                errorData != null -> {
                                    // Round-trip the raw error through JSON to read it as the default error model
                                    val errorJson = Gson().toJson(errorData)
                                    val errorModel = if (errorJson != null) {
                                        try {
                                            Gson().fromJson(errorJson, DefaultErrorModel::class.java)
                                        } catch (e: Exception) {
                                            null
                                        }
                                    } else {
                                        null
                                    }
                                    onApiError(errorModel)
                                }
                                else -> {
                                    onError(result.message, result.errorCode)
                                }
                            }
                        }
                    }
                    null
                }
                is Resources.Loading -> null
                is Resources.Success -> result.response
            }

            // Runs on every path, including errors that already hid the loader, so the loading
            // state is cleared before any result is posted.
            hideLoading()

            // The configuration value is itself a JSON string, parsed in a second step into
            // AppVersionSettings.
            val settingsJson = response?.globalSettingsModel?.configurationValue
            if (settingsJson == null) {
                _appVersionSettings.value = null
                return@launch
            }

            try {
                val settings = Gson().fromJson(settingsJson, AppVersionSettings::class.java)
                _appVersionSettings.value = settings
            } catch (e: Exception) {
                // A malformed configuration string is logged and reported as null, the same as a
                // missing one.
                Log.e("MyTag", "fetchAppVersion: ${e.message}", e)
                _appVersionSettings.value = null
            }
        }
    }
}
