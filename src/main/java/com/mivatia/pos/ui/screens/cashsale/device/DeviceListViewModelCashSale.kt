/*
 * Holds the state for the cash-sale device list. It loads the devices, checks IMEI availability
 * for a chosen device and verifies an entered IMEI, using the repositories injected by Hilt.
 * initValues starts the first load, and each request runs in viewModelScope: it shows the loader
 * before the call and hides it on success. Results reach the UI through the devices and
 * imeiSearchResult StateFlows or, for verification, through a callback. All three requests share
 * one error path, which raises the base class's noInternet or unAuthenticated flags or hands the
 * error to onApiError or onError.
 */
package com.mivatia.pos.ui.screens.cashsale.device

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute

import com.mivatia.pos.base.BaseViewModel
import com.mivatia.pos.data.devices.DeviceRepository
import com.mivatia.pos.data.interceptor.NoConnectionException
import com.mivatia.pos.data.interceptor.NoInternetException
import com.mivatia.pos.data.inventory.InventoryRepository
import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.models.common.DefaultErrorModel
import com.mivatia.pos.models.devices.DeviceDataCashSale
import com.mivatia.pos.models.devices.ImeiSearchModel
import com.mivatia.pos.models.inventory.VerifyImeiModel
import com.mivatia.pos.ui.screens.cashsale.CashSaleRoutes
import com.mivatia.pos.utils.UnAuthenticatedException
import com.google.gson.Gson

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class DeviceListViewModelCashSale @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val deviceRepository: DeviceRepository,
    private val inventoryRepository: InventoryRepository
) : BaseViewModel() {

    /**
     * Starts empty, so the screen shows no rows until the first successful load; a failed load
     * leaves the last published list in place.
     */
    private val _devices = MutableStateFlow<List<DeviceDataCashSale>>(emptyList())
    val devices: StateFlow<List<DeviceDataCashSale>> = _devices

    /**
     * Null until a search succeeds; a failed search keeps whatever result the previous search
     * published.
     */
    private val _imeiSearchResult = MutableStateFlow<ImeiSearchModel?>(null)
    val imeiSearchResult: StateFlow<ImeiSearchModel?> = _imeiSearchResult

    /**
     * Decoded once from the navigation arguments in savedStateHandle when the ViewModel is built;
     * only this class can replace it.
     */
    var routeData: CashSaleRoutes.ChooseDevice = savedStateHandle.toRoute()
        private set

    /**
     * Runs the base initialisation before launching the first list request.
     */
    override fun initValues() {
        super.initValues()
        fetchDeviceList()
    }

    fun fetchDeviceList() {
        viewModelScope.launch {
            showLoading()
            // The Loading case is never acted on here; only Success and Error change any state.
            when (val result = deviceRepository.getDeviceListCashSale()) {
                is Resources.Success -> {
                    // A null data field becomes an empty list, so collectors of devices never
                    // receive null.
                    _devices.update { result.response.data ?: emptyList() }
                    hideLoading()
                }

                is Resources.Loading -> {}

                is Resources.Error -> {
                    // Branches are tested in order, so a network or authentication throwable takes
                    // precedence even when an error body is also present.
                    when {
                        result.throwable is NoInternetException || result.throwable is NoConnectionException -> {
                            hideLoading()
                            noInternet.value = true
                        }

                        result.throwable is UnAuthenticatedException -> {
                            hideLoading()
                            unAuthenticated.update { true }
                        }

                        result.error != null -> {
                            // The error object is serialised to JSON and read back as
                            // DefaultErrorModel, which maps its fields by name whatever its
                            // declared type. A parse failure yields null, and that null is still
                            // passed to onApiError.
                            val gson = Gson()
                            val json = gson.toJson(result.error)
                            val defaultError = json?.let {
                                try {
                                    gson.fromJson(it, DefaultErrorModel::class.java)
                                } catch (e: Exception) {
                                    null
                                }
                            }
                            onApiError(defaultError)
                        }

                        else -> {
                            // Fallback when there is neither a recognised throwable nor an error
                            // body; only the message and error code are forwarded.
                            onError(result.message, result.errorCode)
                        }
                    }
                }
            }
        }
    }

    /**
     * deviceId is sent to searchImeiAvailability, and the outcome is published through
     * imeiSearchResult rather than returned.
     */
    fun searchImei(deviceId: Int) {
        viewModelScope.launch {
            showLoading()
            when (val result = deviceRepository.searchImeiAvailability(deviceId)) {
                is Resources.Success -> {
                    hideLoading()
                    _imeiSearchResult.value = result.response.imeiSearchModel
                }
                is Resources.Loading -> {}
                is Resources.Error -> {
                    when {
                        result.throwable is NoInternetException || result.throwable is NoConnectionException -> {
                            hideLoading()
                            noInternet.value = true
                        }
                        result.throwable is UnAuthenticatedException -> {
                            hideLoading()
                            unAuthenticated.update { true }
                        }
                        // Uses the same JSON round trip as fetchDeviceList, turning the error body
                        // into DefaultErrorModel or null.
                        result.error != null -> {
                            val gson = Gson()
                            val json = gson.toJson(result.error)
                            val defaultError = json?.let {
                                try { gson.fromJson(it, DefaultErrorModel::class.java) }
                                catch (e: Exception) { null }
                            }
                            onApiError(defaultError)
                        }
                        else -> { onError(result.message, result.errorCode) }
                    }
                }
            }
        }
    }

    /**
     * The verification result goes straight to onSuccess instead of being stored. On any error
     * onSuccess is not called, so the caller learns of a failure only through the shared flags and
     * error handlers.
     */
    fun verifyIMEI(imei: String, deviceId: Int, prospectId: String, onSuccess: (VerifyImeiModel) -> Unit) {
        viewModelScope.launch {
            showLoading()
            when (val result = inventoryRepository.verifyIMEI(imei, deviceId, prospectId)) {
                is Resources.Success -> {
                    hideLoading()
                    // viewModelScope defaults to the main dispatcher, so onSuccess runs on the
                    // main thread after the loader has been hidden.
                    onSuccess(result.response.verifyImeiModel)
                }
                is Resources.Loading -> {}
                is Resources.Error -> {
                    when {
                        result.throwable is NoInternetException || result.throwable is NoConnectionException -> {
                            hideLoading()
                            noInternet.value = true
                        }
                        result.throwable is UnAuthenticatedException -> {
                            hideLoading()
                            unAuthenticated.update { true }
                        }
                        result.error != null -> {
                            val gson = Gson()
                            val json = gson.toJson(result.error)
                            val defaultError = json?.let {
                                try { gson.fromJson(it, DefaultErrorModel::class.java) }
                                catch (e: Exception) { null }
                            }
                            onApiError(defaultError)
                        }
                        else -> { onError(result.message, result.errorCode) }
                    }
                }
            }
        }
    }
}
