/*
 * Places cash-sale enrollment orders through DeviceRepository and reports the outcome through
 * BaseViewModel's loading, error and flag state and a success callback. Both public methods run
 * the repository call in viewModelScope with loading shown, then branch on the Resources result.
 * Connectivity and authentication failures set shared flags, and other failures go to onApiError
 * or onError. On success, the order for the prospect is refreshed and the enrollment data goes to
 * onSuccess. The two methods differ only in how the device is identified: an inventory id, or IMEI
 * numbers with a serial.
 */
package com.mivatia.pos.ui.screens.cashsale.enroll

import androidx.lifecycle.viewModelScope
import com.mivatia.pos.R
import com.mivatia.pos.base.BaseViewModel
import com.mivatia.pos.data.devices.DeviceRepository
import com.mivatia.pos.data.interceptor.NoConnectionException
import com.mivatia.pos.data.interceptor.NoInternetException
import com.mivatia.pos.data.order.OrderRepository
import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.models.cashsale.EnrollResponseCashSale
import com.mivatia.pos.models.cashsale.EnrollResponseModelCashSale
import com.mivatia.pos.models.common.DefaultErrorModel
import com.mivatia.pos.utils.UnAuthenticatedException
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class EnrollViewModelCashSale @Inject constructor(
    private val deviceRepository: DeviceRepository,
    private val orderRepository: OrderRepository,
) : BaseViewModel() {
    /**
     * Loads the order for leadId in a separate coroutine with its own showLoading and hideLoading
     * calls, so the caller continues without waiting for it.
     */
    private fun getOrderDetails(leadId: Int, refresh: Boolean) {
        viewModelScope.launch {
            showLoading()
            val model = orderRepository.getOrderByLeadId(leadId, refresh)
            // Nothing cached: fetch the order from the server instead
            if (model == null && !refresh) {
                orderRepository.getOrderByLeadId(leadId, true)
            }
            hideLoading()
        }
    }

    /**
     * Enrolls the prospect with a device taken from inventory, identified by inventoryId.
     */
    fun placeOrderInventory(
        deviceId: Int,
        prospectId: Int,
        packageId: Int,
        devicePricingId: Int,
        inventoryId: Int,
        onSuccess: (EnrollResponseModelCashSale) -> Unit
    ) {
        viewModelScope.launch {
            showLoading()
            when (val response = deviceRepository.placeOrderInventoryCashSale(
                inventoryId = inventoryId,
                deviceId = deviceId,
                prospectId = prospectId,
                packageId = packageId,
                devicePricingId = devicePricingId
            )) {
                is Resources.Error -> {
                    // Connectivity and authentication failures only raise shared flags for the
                    // screen to react to, while any other failure is turned into an error message.
                    when (response.throwable) {
                        is NoInternetException, is NoConnectionException -> {
                            hideLoading()
                            noInternet.value = true
                        }

                        is UnAuthenticatedException -> {
                            hideLoading()
                            unAuthenticated.update { true }
                        }

                        else -> {
                            if (response.error != null) {
                                // The error body is serialized and then parsed back as
                                // DefaultErrorModel. If parsing throws, onApiError receives null
                                // and the exception does not propagate.
                                val f = response.error?.let { Gson().toJson(it) }
                                val mError = try {
                                    f?.let { Gson().fromJson(it, DefaultErrorModel::class.java) }
                                } catch (e: Exception) {
                                    null
                                }
                                onApiError(mError)
                            } else {
                                // Without an error body, the message and errorCode carried by the
                                // Resources error are reported unchanged.
                                onError(response.message, response.errorCode)
                            }
                        }
                    }
                }

                // A Loading result triggers nothing here.
                Resources.Loading -> {}
                is Resources.Success -> {
                    // The cast makes the smart cast expose data below. A Success carrying any
                    // other response type throws ClassCastException at this point.
                    response.response as EnrollResponseCashSale
                    // prospectId is passed as the lead id with refresh true, so the order for this
                    // prospect is reloaded after enrollment.
                    getOrderDetails(prospectId, true)
                    hideLoading()
                    response.response.data?.let {
                        onSuccess(it)
                    } ?: run {
                        // A success without data is reported as an error with the fixed code 500,
                        // and onSuccess is not called.
                        onError(stringProvider.getString(R.string.info_not_available), 500)
                    }
                }
            }
        }
    }

    /**
     * Same flow as placeOrderInventory, but the device is identified by imei1, with imei2 and
     * serial optional.
     */
    fun placeOrder(
        deviceId: Int,
        prospectId: Int,
        packageId: Int,
        devicePricingId: Int,
        imei1: String,
        imei2: String?,
        serial: String?,
        onSuccess: (EnrollResponseModelCashSale) -> Unit
    ) {
        viewModelScope.launch {
            showLoading()
            when (val response = deviceRepository.placeOrderCashSale(
                prospectId = prospectId,
                deviceId = deviceId,
                packageId = packageId,
                devicePricingId = devicePricingId,
                imei1 = imei1,
                imei2 = imei2,
                serial = serial
            )) {
                is Resources.Error -> {
                    when (response.throwable) {
                        is NoInternetException, is NoConnectionException -> {
                            hideLoading()
                            noInternet.value = true
                        }

                        is UnAuthenticatedException -> {
                            hideLoading()
                            unAuthenticated.update { true }
                        }

                        else -> {
                            if (response.error != null) {
                                val f = response.error?.let { Gson().toJson(it) }
                                val mError = try {
                                    f?.let { Gson().fromJson(it, DefaultErrorModel::class.java) }
                                } catch (e: Exception) {
                                    null
                                }
                                onApiError(mError)
                            } else {
                                onError(response.message, response.errorCode)
                            }
                        }
                    }
                }

                Resources.Loading -> {}
                is Resources.Success -> {
                    response.response as EnrollResponseCashSale
                    // As in placeOrderInventory, the order refresh is started before loading is
                    // hidden and before onSuccess runs.
                    getOrderDetails(prospectId, true)
                    hideLoading()
                    response.response.data?.let {
                        onSuccess(it)
                    } ?: run {
                        onError(stringProvider.getString(R.string.info_not_available), 500)
                    }
                }
            }
        }
    }
}
