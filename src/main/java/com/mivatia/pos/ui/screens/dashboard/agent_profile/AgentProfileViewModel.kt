/*
 * Loads the signed-in agent's profile and performs logout, publishing the profile through a
 * read-only StateFlow. Both operations run in viewModelScope, show loading before the repository
 * call, and route failures the same way: connectivity exceptions set noInternet,
 * UnAuthenticatedException sets unAuthenticated, and anything else goes to onApiError or onError.
 * The profile fetch starts when the base class invokes initValues, while logout runs only when the
 * screen calls it.
 */
package com.mivatia.pos.ui.screens.dashboard.agent_profile

import androidx.lifecycle.viewModelScope
import com.mivatia.pos.base.BaseViewModel
import com.mivatia.pos.data.agent.AgentRepository
import com.mivatia.pos.data.interceptor.NoConnectionException
import com.mivatia.pos.data.interceptor.NoInternetException
import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.models.agent.AgentModel
import com.mivatia.pos.models.common.DefaultErrorModel
import com.mivatia.pos.utils.UnAuthenticatedException
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class AgentProfileViewModel @Inject constructor(
    private val agentRepository: AgentRepository,
) : BaseViewModel() {

    /**
     * Starts as null, so observers see no profile until the first successful fetch. Failures never
     * write to it, so any earlier value stays in place.
     */
    private val _agentInfo = MutableStateFlow<AgentModel?>(null)
    val agentInfo: StateFlow<AgentModel?> = _agentInfo


    /**
     * Runs the base initialisation before adding the profile fetch.
     */
    override fun initValues() {
        super.initValues()
        getAgentInfo()
    }

    private fun getAgentInfo() {
        viewModelScope.launch {
            showLoading()

            // re-store the cached agent data before fetching a fresh copy
            sharedPrefHelper.setAgentData(sharedPrefHelper.getAgentData())

            // Loading does nothing here, so the loading state stays shown if the repository ever
            // returns it.
            when (val tempResult = agentRepository.getAgentData()) {
                is Resources.Error -> {
                    // The branch is chosen only by the throwable's type. Both connectivity
                    // exceptions share one branch, which hides loading before raising the flag.
                    when (tempResult.throwable) {
                        is NoInternetException,
                        is NoConnectionException,
                        -> {
                            hideLoading()
                            noInternet.value = true
                        }
                        is UnAuthenticatedException -> {
                            hideLoading()
                            unAuthenticated.update { true }
                        }
                        else -> {
                            // A non-null error body is serialised to JSON and read back as
                            // DefaultErrorModel, which maps whatever type the repository stored
                            // onto that model. A parse failure yields null, and that null is still
                            // passed to onApiError.
                            if (tempResult.error != null) {
                                val errorHandler =
                                    Gson().toJson(tempResult.error)
                                val error = errorHandler?.let { errorDetailJson ->
                                    try {
                                        Gson().fromJson(
                                            errorDetailJson,
                                            DefaultErrorModel::class.java
                                        )
                                    } catch (exception: Exception) {
                                        null
                                    }
                                }
                                onApiError(error)
                            } else {
                                // Without an error body, the result's message and errorCode go to
                                // the base class instead.
                                onError(tempResult.message, tempResult.errorCode)
                            }
                        }
                    }

                }
                is Resources.Loading -> {}
                is Resources.Success -> {
                    // Observers get the profile before loading is hidden and before the same
                    // object is written to shared preferences.
                    _agentInfo.update { tempResult.response.agentProfileData }
                    hideLoading()
                    sharedPrefHelper.setAgentData(tempResult.response.agentProfileData)
                    //store agent data in shared preference.

                }
            }
        }
    }

    /**
     * Uses the same error routing as getAgentInfo. onLogout is never called directly here; it is
     * handed to clearAllDataAndGotoLogin only after the repository reports success.
     */
    fun logout(onLogout: () -> Unit) {
        viewModelScope.launch {
            showLoading()
            when (val tempResult = agentRepository.logout()) {
                is Resources.Error -> {
                    when (tempResult.throwable) {
                        is NoInternetException,
                        is NoConnectionException,
                        -> {
                            hideLoading()
                            noInternet.value = true
                        }
                        is UnAuthenticatedException -> {
                            hideLoading()
                            unAuthenticated.update { true }
                        }
                        else -> {
                            if (tempResult.error != null) {
                                val errorHandler =
                                    Gson().toJson(tempResult.error)
                                val error = errorHandler?.let { errorDetailJson ->
                                    try {
                                        Gson().fromJson(
                                            errorDetailJson,
                                            DefaultErrorModel::class.java
                                        )
                                    } catch (exception: Exception) {
                                        null
                                    }
                                }
                                onApiError(error)
                            } else {
                                onError(tempResult.message, tempResult.errorCode)
                            }
                        }
                    }

                }
                is Resources.Loading -> {}
                is Resources.Success -> {
                    clearAllDataAndGotoLogin(onLogout)
                }
            }
        }
    }

    /**
     * Runs the base handler first. Only a DefaultErrorModel then has its statusCode printed to
     * standard output, and other types, including null, get nothing more.
     */
    override fun <E> onApiError(error: E) {
        super.onApiError(error)
        when (error) {
            is DefaultErrorModel -> {
                println(error.statusCode)
            }
        }
    }
}
