/*
 * Holds UI state shared by screen ViewModels as read-only StateFlows (toast, common error,
 * success, loading, no-internet, unauthenticated, non-field error) and turns Resources results
 * into changes of that state. Subclasses pass a result to handleResponse. It forwards or returns
 * the success payload and routes failures: connection exceptions raise the no-internet flag,
 * unauthenticated exceptions raise the unauthenticated flag, and other errors go to the
 * overridable onApiError or onError. Message flows keep their value until the matching clear
 * method runs. clearAllDataAndGotoLogin wipes stored data before invoking a logout callback.
 */
package com.mivatia.pos.base

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivatia.pos.data.interceptor.NoConnectionException
import com.mivatia.pos.data.interceptor.NoInternetException
import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.models.common.DefaultErrorModel
import com.mivatia.pos.room.MyRoomDataBase
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.utils.StringProvider
import com.mivatia.pos.utils.UnAuthenticatedException
import com.mivatia.pos.utils.simplifyErrorMessage
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {
    /**
     * Filled by injection after construction; reading any of these lateinit fields before then
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var myRoomDataBase: MyRoomDataBase

    @Inject
    lateinit var sharedPrefHelper: SharedPrefHelper

    @Inject
    lateinit var stringProvider: StringProvider

    /**
     * StateFlow ignores a value equal to the current one, so the same text shown twice reaches
     * collectors again only if clearToastMessage ran in between; the other message flows behave
     * the same way.
     */
    private val toastMessage = MutableStateFlow<String?>(null)
    val toastMessageState: StateFlow<String?> = toastMessage

    private val _commonErrorMessage = MutableStateFlow<String?>(null)
    val commonErrorMessageState: StateFlow<String?> = _commonErrorMessage
    private val _successMessage = MutableStateFlow<String?>(null)
    val successMessageState: StateFlow<String?> = _successMessage

    private val isLoading = MutableStateFlow(false)
    val isLoadingState: StateFlow<Boolean> = isLoading

    /**
     * Protected rather than private, so subclasses can set these flags directly, unlike the
     * private flows, which change only through methods such as hideLoading.
     */
    protected val noInternet = MutableStateFlow(false)
    val noInternetState: StateFlow<Boolean> = noInternet

    protected val unAuthenticated = MutableStateFlow(false)
    val unAuthenticatedState: StateFlow<Boolean> = unAuthenticated

    private val onNonFieldError = MutableStateFlow<String?>(null)
    val onNonFieldErrorState: StateFlow<String?> = onNonFieldError

    fun clearNoInternet() {
        this.noInternet.value = false
    }

    fun clearCommonErrorMessage() {
        this._commonErrorMessage.update { null }
    }

    fun clearCommonSuccessMessage() {
        this._successMessage.update { null }
    }

    fun showCommonErrorMessage(message: String?) {
        this._commonErrorMessage.value = message
    }

    fun showCommonSuccessMessage(message: String?) {
        this._successMessage.value = message
    }

    fun showToast(message: String?) {
        this.toastMessage.value = message
    }

    fun clearToastMessage() {
        this.toastMessage.value = null
    }

    fun showLoading() {
        this.isLoading.value = true
    }

    fun hideLoading() {
        this.isLoading.value = false
    }


    fun showOnNonFieldError(message: String?) {
        this.onNonFieldError.value = message
    }

    fun clearOnNonFieldError() {
        this.onNonFieldError.value = null
    }

    /**
     * Loading and unmatched states do nothing, and Success passes the payload to onSuccess. E must
     * be reified because the error body is parsed into E::class.java.
     */
    protected inline fun <T, reified E : Any> Resources<T, E>.handleResponse(onSuccess: (T) -> Unit) {

        when (this) {
            is Resources.Loading -> {
            }
            is Resources.Error -> {
                // Thrown exceptions are checked first, so a connection or authentication failure
                // never reaches onApiError, even when an error body is present.
                when (this.throwable) {
                    is NoInternetException, is NoConnectionException -> {
                        hideLoading()
                        noInternet.value = true
                    }
                    is UnAuthenticatedException -> {
                        hideLoading()
                        unAuthenticated.update { true }
                    }
                    else -> {
                        if (this.error != null) {
                            // Round-trip through JSON to get the error as the expected model type
                            val json = Gson().toJson(this.error)

                            var error: E? = null
                            try {
                                if (json != null) {
                                    error = Gson().fromJson(json, E::class.java)
                                }
                            } catch (e: Exception) {
                            }
                            onApiError(error)
                        } else {
                            // With no error body, the plain message and code go to onError
                            // instead.
                            onError(this.message, this.errorCode)
                        }
                    }
                }
            }
            is Resources.Success -> {
                onSuccess(this.response)
            }
            else -> {}
        }
    }

    /**
     * Same routing as the callback variant, but returns the payload. A null result means loading,
     * failure or an unmatched state alike, so callers learn why only from the state flows.
     */
    protected inline fun <T, reified E : Any> Resources<T, E>.handleResponse(): T? {

        when (this) {
            is Resources.Loading -> {
                return null
            }
            is Resources.Error -> {
                when (this.throwable) {
                    is NoInternetException, is NoConnectionException -> {
                        hideLoading()
                        noInternet.value = true
                    }
                    is UnAuthenticatedException -> {
                        hideLoading()
                        unAuthenticated.update { true }
                    }
                    else -> {
                        if (this.error != null) {
                            // Round-trip through JSON to get the error as the expected model type
                            val json = Gson().toJson(this.error)

                            var error: E? = null
                            try {
                                if (json != null) {
                                    error = Gson().fromJson(json, E::class.java)
                                }
                            } catch (e: Exception) {
                            }
                            onApiError(error)
                        } else {
                            onError(this.message, this.errorCode)
                        }
                    }
                }
                return null
            }
            is Resources.Success -> {
                return this.response
            }
            else -> {
                return null
            }
        }
    }

    /**
     * Sends one message to both the toast and the common error flow, so a screen observing both
     * shows it twice.
     */
    open fun onError(message: String?, errorCode: Int?) {
        Log.e("POS2", "onError: [$errorCode] - $message")
        hideLoading()
        showToast(message)
        showCommonErrorMessage(message)
    }

    /**
     * Only a DefaultErrorModel produces visible text, which is simplified and shown as both
     * non-field and common error. Any other type, or null, just stops loading unless a subclass
     * overrides this.
     */
    open fun <E> onApiError(error: E) {
        hideLoading()
        if (error is DefaultErrorModel) {
            showOnNonFieldError(error.message.simplifyErrorMessage())
            showCommonErrorMessage(error.message.simplifyErrorMessage())
        }
    }

    open fun clearAllDataAndGotoLogin(onLogout: () -> Unit) {
        // Runs on the IO dispatcher, because Room does not allow clearing tables on the main
        // thread. onLogout is therefore invoked off the main thread, after both stores are
        // cleared.
        viewModelScope.launch(Dispatchers.IO) {
            showLoading()
            sharedPrefHelper.clearAll()
            myRoomDataBase.clearAllTables()
            hideLoading()
            onLogout.invoke()
        }
    }

    /**
     * Empty by default; subclasses override it with their own setup.
     */
    open fun initValues() {}
}
