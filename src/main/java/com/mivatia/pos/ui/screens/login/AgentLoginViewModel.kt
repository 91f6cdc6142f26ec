/*
 * Signs an agent in and prepares reference data for the login screen. It first gets a push token,
 * either the one passed in or one registered on the IO dispatcher, and then calls the auth
 * repository. On success it stores the session in shared preferences and in Constants, then
 * fetches choices, business sectors, employers and occupations one after another before calling
 * the success callback. Every failure goes to the base view model's state: the noInternet flag,
 * the unAuthenticated flag, onError, or onApiError. The onApiError override copies a
 * DefaultErrorModel message into _uiState, which is the only state this class writes itself.
 */
package com.mivatia.pos.ui.screens.login

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.mivatia.pos.R
import com.mivatia.pos.base.BaseViewModel
import com.mivatia.pos.data.auth.AuthRepository
import com.mivatia.pos.data.choice.ChoiceRepository
import com.mivatia.pos.data.interceptor.NoConnectionException
import com.mivatia.pos.data.interceptor.NoInternetException
import com.mivatia.pos.data.lead.LeadRepository
import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.models.common.DefaultErrorModel
import com.mivatia.pos.models.dropdown.DropDownListResponse
import com.mivatia.pos.models.lead.AllEmployerResponse
import com.mivatia.pos.models.lead.AllOccupationsResponse
import com.mivatia.pos.models.lead.BusinessSectorResponse
import com.mivatia.pos.models.login.LoginResponse
import com.mivatia.pos.utils.Constants
import com.mivatia.pos.utils.UnAuthenticatedException
import com.mivatia.pos.utils.simplifyErrorMessage
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class AgentLoginViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val choiceRepository: ChoiceRepository,
    private val leadRepository: LeadRepository
) : BaseViewModel() {
    /**
     * Screen state; this class writes only errorMessage, clearing it when login starts and setting
     * it in onApiError.
     */
    private val _uiState = MutableStateFlow(LoginUiState())
    /**
     * Read-only view of the same flow, so collectors see every update made through _uiState.
     */
    val uiState: StateFlow<LoginUiState> = _uiState

    /**
     * registerPushy signals a failed registration by returning null. Both callbacks run inside the
     * viewModelScope coroutine, so onSignInSuccess fires only after all four prefetch calls have
     * returned.
     */
    fun login(
        userName: String,
        password: String,
        pushyToken: String?,
        onSignInSuccess: () -> Unit,
        registerPushy: suspend () -> String?
    ) {
        // Clears the previous attempt's error before the new request starts, so an old message
        // does not stay visible while loading.
        _uiState.update { it.copy(errorMessage = null) }

        viewModelScope.launch {
            showLoading()

            // If pushyToken is non-null it is used as is and registerPushy is never called;
            // otherwise registration runs off the main thread and its result, possibly null,
            // becomes the token.
            val token = pushyToken ?: withContext(Dispatchers.IO) { registerPushy() }

            // With no token the login request is never sent; the error is shown, loading is hidden
            // and the coroutine ends.
            if (token == null) {
                showCommonErrorMessage(stringProvider.getString(R.string.failed_to_register_pushy))

                hideLoading()

                return@launch
            }

            // Logs only that a token arrived, never its value.
            Log.d("Pushy","login: token received")

            // Suspends until the repository returns a Resources result, which the when below sorts
            // into its three cases.
            val result = authRepository.loginAgent(
                userName, password, token
            )

            when (result) {
                is Resources.Error -> {
                    // Transport failures raise the noInternet flag, an unauthenticated response
                    // raises unAuthenticated, and anything else falls through to the error-body
                    // handling.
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
                            // With no error body, the plain message and code go to onError. With a
                            // body, it is re-parsed as DefaultErrorModel below.
                            if (result.error == null) {
                                onError(result.message, result.errorCode)
                            } else {
                                // Round-trips the error object through JSON so that any object
                                // whose fields match DefaultErrorModel maps onto it. If parsing
                                // throws, error becomes null and onApiError leaves errorMessage
                                // unset.
                                val errorJson = Gson().toJson(result.error)
                                val error = try {
                                    errorJson?.let {
                                        Gson().fromJson(errorJson, DefaultErrorModel::class.java)
                                    }
                                } catch (_: Exception) {
                                    null
                                }
                                onApiError(error)
                            }
                        }
                    }
                }

                is Resources.Loading -> {

                }

                is Resources.Success -> {
                    // Unchecked cast: a success holding any other response type throws
                    // ClassCastException here.
                    val response = (result.response as LoginResponse)

                    // Saved before the prefetches because getChoices reads agentData from
                    // sharedPrefHelper to build its country code.
                    sharedPrefHelper.tokenData = response.data.toCommonLoginRefreshModel()
                    sharedPrefHelper.agentData = response.data.agent

                    // The refresh token is also kept in a global mutable field, which every reader
                    // of Constants can see.
                    Constants.TOKEN_REFRESH = response.data.refresh

                    // The four calls run in order, each suspending until it finishes. Each one
                    // handles its own errors, so a failure does not stop the later calls or
                    // onSignInSuccess.
                    getChoices()
                    getBusinessSector()
                    getAllEmployer()
                    getAllOccupations()

                    // Called even if a failed prefetch has already hidden loading.
                    hideLoading()

                    onSignInSuccess()
                }
            }
        }
    }

    /**
     * Fetches choice lists for the signed-in agent's country, with hardRefresh set to true.
     */
    private suspend fun getChoices() {
        // Falls back to an empty string when no agent is stored or the agent has no country code.
        val countryCode = sharedPrefHelper.agentData?.ccCode?.ccIsoCode ?: ""

        when (
            val result = choiceRepository.getChoices(
                ccCode = countryCode,
                hardRefresh = true
            )
        ) {
            is Resources.Error -> {
                // Same error routing as login, except loading is not hidden in the error-body
                // branch here either.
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
                        if (result.error == null) {
                            onError(result.message, result.errorCode)
                        } else {
                            val errorJson = Gson().toJson(result.error)
                            val error = try {
                                errorJson?.let {
                                    Gson().fromJson(errorJson, DefaultErrorModel::class.java)
                                }
                            } catch (_: Exception) {
                                null
                            }
                            onApiError(error)
                        }
                    }
                }
            }

            is Resources.Loading -> {

            }

            is Resources.Success -> {
                (result.response as DropDownListResponse)
            }
        }
    }

    /**
     * Fetches business sectors; its error routing is the same as getChoices and its success branch
     * only type-checks the response.
     */
    private suspend fun getBusinessSector() {
        when (val result = choiceRepository.getBusinessSector()) {
            is Resources.Error -> {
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
                        if (result.error == null) {
                            onError(result.message, result.errorCode)
                        } else {
                            val errorJson = Gson().toJson(result.error)
                            val error = try {
                                errorJson?.let {
                                    Gson().fromJson(errorJson, DefaultErrorModel::class.java)
                                }
                            } catch (_: Exception) {
                                null
                            }
                            onApiError(error)
                        }
                    }
                }
            }

            is Resources.Loading -> {

            }

            is Resources.Success -> {
                (result.response as BusinessSectorResponse)
            }
        }
    }

    /**
     * Fetches all employers from the lead repository, with the same error routing as getChoices.
     */
    private suspend fun getAllEmployer() {
        when (val result = leadRepository.getAllEmployers()) {
            is Resources.Error -> {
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
                        if (result.error == null) {
                            onError(result.message, result.errorCode)
                        } else {
                            val errorJson = Gson().toJson(result.error)
                            val error = try {
                                errorJson?.let {
                                    Gson().fromJson(errorJson, DefaultErrorModel::class.java)
                                }
                            } catch (_: Exception) {
                                null
                            }
                            onApiError(error)
                        }
                    }
                }
            }

            is Resources.Loading -> {

            }

            is Resources.Success -> {
                (result.response as AllEmployerResponse)
            }
        }
    }

    /**
     * Fetches all occupations from the lead repository, with the same error routing as getChoices.
     */
    private suspend fun getAllOccupations() {
        when (val result = leadRepository.getAllOccupations()) {
            is Resources.Error -> {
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
                        if (result.error == null) {
                            onError(result.message, result.errorCode)
                        } else {
                            val errorJson = Gson().toJson(result.error)
                            val error = try {
                                errorJson?.let {
                                    Gson().fromJson(errorJson, DefaultErrorModel::class.java)
                                }
                            } catch (_: Exception) {
                                null
                            }
                            onApiError(error)
                        }
                    }
                }
            }

            is Resources.Loading -> {

            }

            is Resources.Success -> {
                (result.response as AllOccupationsResponse)
            }
        }
    }

    /**
     * Runs the base handling first, then turns a DefaultErrorModel message into a simplified
     * errorMessage. A null error or any other type leaves _uiState unchanged.
     */
    override fun <E> onApiError(error: E) {
        super.onApiError(error)
        when (error) {
            is DefaultErrorModel -> {
                _uiState.update { it.copy(errorMessage = error.message.simplifyErrorMessage()) }
            }
        }
    }
}
