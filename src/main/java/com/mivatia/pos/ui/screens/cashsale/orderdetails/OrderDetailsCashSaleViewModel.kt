/*
 * Backs the cash-sale order details screen: it reads the lead id from the navigation route, loads
 * that lead's order and the order's controllers into two state flows, and offers actions to check
 * a device's status, release a device, delete the order and download a receipt. The network
 * actions run in viewModelScope after showLoading and sort a Resources.Error by its throwable:
 * connection failures set noInternet, authentication failures set unAuthenticated, and any other
 * error goes to onApiError when an error body is present, or to onError when it is not. A
 * successful status check reloads the details with refresh set to true. fetchReleaseStatus needs
 * initValues and a finished load first, because it reads prospectId and the loaded order.
 */
package com.mivatia.pos.ui.screens.cashsale.orderdetails

import android.app.DownloadManager
import android.net.Uri
import android.os.Environment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.mivatia.pos.BuildConfig
import com.mivatia.pos.R
import com.mivatia.pos.base.BaseViewModel
import com.mivatia.pos.data.devices.DeviceRepository
import com.mivatia.pos.data.interceptor.NoConnectionException
import com.mivatia.pos.data.interceptor.NoInternetException
import com.mivatia.pos.data.order.OrderRepository
import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.models.common.DefaultErrorModel
import com.mivatia.pos.models.order.DeleteOrderRequest
import com.mivatia.pos.models.order.LocalControllerData
import com.mivatia.pos.models.order.LocalOrderModel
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
class OrderDetailsCashSaleViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val orderRepository: OrderRepository,
    private val deviceRepository: DeviceRepository,
    private val downloadManager: DownloadManager?,
) : BaseViewModel() {
    /**
     * Set only in initValues from the route; while it is null, fetchReleaseStatus returns without
     * sending anything.
     */
    var prospectId: Int? = null
        private set

    /**
     * Null before the first load, and also when neither lookup in fetchOrderDetails returns an
     * order.
     */
    private val _ordersDetail = MutableStateFlow<LocalOrderModel?>(null)
    val orderDetails: StateFlow<LocalOrderModel?> = _ordersDetail

    /**
     * Holds the controllers for the loaded order's id; it becomes empty when no order is found or
     * the repository returns null.
     */
    private val _controllers = MutableStateFlow<List<LocalControllerData>>(emptyList())
    val controllers: StateFlow<List<LocalControllerData>> = _controllers

    override fun initValues() {
        super.initValues()

        // The route's leadId is used both as prospectId and as the key for the first load.
        val details = savedStateHandle.toRoute<CashSaleRoutes.OrderDetails>()

        prospectId = details.leadId

        fetchOrderDetails(details.leadId)
    }

    fun fetchOrderDetails(prospectId: Int,refresh:Boolean=false) {
        viewModelScope.launch {
            showLoading()

            try {

                // The first lookup uses the caller's refresh flag. When that flag is false and
                // nothing comes back, the lookup is repeated once with refresh set to true; when
                // the caller already passed true, only one call is made.
                var detailsModel = orderRepository.getOrderByLeadId(prospectId, refresh)

                if (detailsModel == null && !refresh) {
                    detailsModel = orderRepository.getOrderByLeadId(prospectId, true)
                }
                // The order is published before the controllers are requested, so observers can
                // briefly see the new order together with the previous controller list.
                _ordersDetail.value = detailsModel
                _controllers.value =
                    if (detailsModel == null) emptyList() else deviceRepository.getControllers(
                        detailsModel.id
                    ) ?: emptyList()

            } catch (_: Exception) {
            }

            // This runs after both a completed load and a swallowed exception. After an exception,
            // the flows keep whatever had been assigned before the failure.
            hideLoading()
        }
    }

    fun checkStatus(leadId: Int, orderId: String, deviceId: Int) {
        viewModelScope.launch {
            showLoading()
            try {
                val response = deviceRepository.checkStatus(leadId, orderId, deviceId)
                // The result is a Resources value, and the Loading case is ignored here.
                when (response) {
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
                                    // The error object is serialized to JSON and parsed back as
                                    // DefaultErrorModel, so any error shape ends up as that model.
                                    // If parsing fails, onApiError receives null.
                                    val serialized = Gson().toJson(response.error)

                                    onApiError(
                                        if (serialized == null) null else try {
                                            Gson().fromJson(
                                                serialized,
                                                DefaultErrorModel::class.java
                                            )
                                        } catch (_: Exception) {
                                            null
                                        }
                                    )
                                    // Returning here means only onApiError is called, and onError
                                    // is skipped.
                                    return@launch
                                }

                                onError(response.message, response.errorCode)
                            }
                        }
                    }

                    is Resources.Loading -> {}
                    is Resources.Success -> {
                        val data = response.response
                        // On success, the details are reloaded with refresh set to true. That
                        // fetch calls showLoading and hideLoading itself, so this branch does not
                        // hide the loader.
                        showToast(stringProvider.getString(R.string.details_fetched))

                        fetchOrderDetails(leadId,true)
                    }
                }

            } catch (throwable: Exception) {
                // An exception thrown during the check only hides the loader, and no error is
                // reported.
                hideLoading()
            }
        }
    }

    /**
     * Check status for this order: asks for the status of its first sold device. Nothing is sent
     * until the lead, the order id and that device are known.
     */
    fun fetchReleaseStatus(orderId: String?) {
        val leadId = prospectId ?: return
        // Only the first phoneSale entry is used. When no order is loaded or the list is empty,
        // the lookup yields null and the function returns.
        val deviceId = _ordersDetail.value?.phoneSale?.getOrNull(0)?.id ?: return
        checkStatus(leadId, orderId ?: return, deviceId)
    }

    /**
     * onSuccess is called only for Resources.Success, after hideLoading. The error branches never
     * call it.
     */
    fun releaseDevice(saleOrderId: String, onSuccess: () -> Unit) {
        viewModelScope.launch {
            showLoading()
            when (val response = deviceRepository.releaseDevice(saleOrderId)) {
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
                            // The error handling follows the same steps as checkStatus: an error
                            // body goes to onApiError, and otherwise onError gets the message and
                            // code.
                            if (response.error != null) {
                                val serialized = Gson().toJson(response.error)

                                onApiError(
                                    if (serialized == null) null else try {
                                        Gson().fromJson(
                                            serialized,
                                            DefaultErrorModel::class.java
                                        )
                                    } catch (_: Exception) {
                                        null
                                    }
                                )
                                return@launch
                            }

                            onError(response.message, response.errorCode)
                        }
                    }
                }

                is Resources.Loading -> {}
                is Resources.Success -> {
                    hideLoading()
                    onSuccess()
                }
            }
        }
    }


    /**
     * The order is deleted through the repository, and the callback runs only after a Success
     * result.
     */
    fun deleteOrder(deleteOrderRequest: DeleteOrderRequest, onSuccess: () -> Unit) {
        viewModelScope.launch {
            showLoading()

            when (val response = orderRepository.deleteOrder(deleteOrderRequest)) {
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
                            // As in the other actions, a present error body is converted to
                            // DefaultErrorModel, and the return keeps onError from also running.
                            if (response.error != null) {
                                val serialized = Gson().toJson(response.error)

                                onApiError(
                                    if (serialized == null) null else try {
                                        Gson().fromJson(
                                            serialized,
                                            DefaultErrorModel::class.java
                                        )
                                    } catch (_: Exception) {
                                        null
                                    }
                                )
                                return@launch
                            }

                            onError(response.message, response.errorCode)
                        }
                    }
                }

                is Resources.Loading -> {}
                is Resources.Success -> {
                    hideLoading()
                    onSuccess()
                }
            }
        }
    }

    fun downloadReceipt(orderId: String) {
        // The {id} placeholder is replaced by orderId. For example, orderId "A12" gives
        // BASE_DOMAIN + "/en/webservices/v3/download-receipt/A12/".
        val url =
            BuildConfig.BASE_DOMAIN + "/en/webservices/" + "v3/download-receipt/{id}/".replace("{id}", orderId)


        // The file name embeds the current time in milliseconds, so repeated downloads of the same
        // receipt produce separate files. The request carries the agent token in the Authorization
        // header.
        val request = DownloadManager.Request(Uri.parse(url))
            .setTitle(stringProvider.getString(R.string.download_receipt))
            .setDescription("Downloading...")
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                "receipt_${System.currentTimeMillis()}.pdf"
            )
            .addRequestHeader("Authorization", sharedPrefHelper.agentToken)

        // Nothing is enqueued when the injected DownloadManager is null, but the toast on the next
        // line is shown either way.
        downloadManager?.enqueue(request)
        showToast(stringProvider.getString(R.string.downloading_started))
    }
}
