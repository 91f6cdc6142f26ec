/*
 * Backs the order and device screens: each public method launches a coroutine in viewModelScope
 * that calls DeviceRepository, OrderRepository or InventoryRepository and turns the Resources
 * result into UI state. Successful results go into private MutableStateFlows, which the UI reads
 * through read-only StateFlow views, or into onSuccess callbacks supplied by the caller. Failed
 * results all go through the same branching: connectivity exceptions set noInternet, an
 * UnAuthenticatedException sets unAuthenticated, and any other error reaches onApiError or onError
 * from PaymentBaseViewModel. Several actions end by reloading the order, so ordersDetail and
 * controllers follow the server after a status check, refund or activation. The available-device
 * list is paged through currentPage and totalPages, which are shared between fetchAvailDevices and
 * loadNextPage.
 */
package com.mivatia.pos.ui.screens.order

import android.content.Context
import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.mivatia.pos.base.PaymentBaseViewModel
import com.mivatia.pos.data.devices.DeviceRepository
import com.mivatia.pos.data.interceptor.NoConnectionException
import com.mivatia.pos.data.interceptor.NoInternetException
import com.mivatia.pos.data.inventory.InventoryRepository
import com.mivatia.pos.data.order.OrderRepository
import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.models.common.DefaultErrorModel
import com.mivatia.pos.models.devices.ActivateDeviceModel
import com.mivatia.pos.models.devices.AutoSearchByDeviceResponse
import com.mivatia.pos.models.devices.CustomOrderPayload
import com.mivatia.pos.models.devices.CustomerData
import com.mivatia.pos.models.devices.CustomerInfo
import com.mivatia.pos.models.devices.DeleteDevice
import com.mivatia.pos.models.devices.DeviceList
import com.mivatia.pos.models.devices.DevicesResponse
import com.mivatia.pos.models.devices.EnrollDevice
import com.mivatia.pos.models.devices.PlaceOrderPayload
import com.mivatia.pos.models.devices.PlaceOrderResponse
import com.mivatia.pos.models.devices.ReleaseDeviceResponse
import com.mivatia.pos.models.inventory.VerifyIMEIResponseModel
import com.mivatia.pos.models.inventory.VerifyImeiModel
import com.mivatia.pos.models.order.DeleteOrderRequest
import com.mivatia.pos.models.order.DeleteOrderResponse
import com.mivatia.pos.models.order.DeviceModel
import com.mivatia.pos.models.order.DeviceModelData
import com.mivatia.pos.models.order.LocalControllerData
import com.mivatia.pos.models.order.LocalOrderModel
import com.mivatia.pos.models.order.LocalPaymentHistoryModel
import com.mivatia.pos.models.order.PaymentRefundResponse
import com.mivatia.pos.models.payment.PaymentOrderResponse
import com.mivatia.pos.models.sim.AddSIMRequestModel
import com.mivatia.pos.models.sim.SIMDetailsModel
import com.mivatia.pos.models.sim.SIMDetailsResponse
import com.mivatia.pos.models.sim.SimApproveRejectRequest
import com.mivatia.pos.models.sim.SimApproveRejectResponse
import com.mivatia.pos.utils.UnAuthenticatedException
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import okhttp3.ResponseBody

/**
 * Hilt builds this ViewModel with the three repositories injected. It extends
 * PaymentBaseViewModel, which supplies the loading calls, the noInternet and unAuthenticated
 * flags, the error handlers and showToast used below, and declares the parameterless
 * fetchOrderDetails that this class overrides.
 */
@HiltViewModel
class DeviceViewModel @Inject constructor(
    private val repository: DeviceRepository,
    private val ordersRepository: OrderRepository,
    private val inventoryRepository: InventoryRepository
) : PaymentBaseViewModel() {

    /**
     * Index picked in the UI. It is null until setSelectedIndex is first called, and collectors
     * read it through the read-only selectedIndex view of the same flow.
     */
    private val _selectedIndex = MutableStateFlow<Int?>(null)
    val selectedIndex: StateFlow<Int?> = _selectedIndex

    private var currentQuery: String? = null
    /**
     * Device models for one order, filled by deviceModel. The list is empty until the first
     * successful call and is replaced as a whole on each later one.
     */
    private val _deviceModelList = MutableStateFlow<List<DeviceModelData>>(emptyList())
    val deviceModelList: StateFlow<List<DeviceModelData>> = _deviceModelList

    /**
     * Available devices for a prospect, written by fetchAvailDevices. Each fetched page replaces
     * the previous contents, so the list holds the result of the latest page request.
     */
    private val _deviceList = MutableStateFlow<List<DeviceList>>(emptyList())
    val deviceList: StateFlow<List<DeviceList>> = _deviceList

    /**
     * Payment history written by paymentHistory. The getter returns the same backing flow on every
     * read, so it behaves like the plain assignments around it.
     */
    private val _paymentList = MutableStateFlow<List<LocalPaymentHistoryModel>>(emptyList())
    val paymentList: StateFlow<List<LocalPaymentHistoryModel>> get() = _paymentList

    /**
     * Kept apart from deviceList so a search result does not overwrite the paged list. Only
     * searchAvailDevices writes it.
     */
    private val _searchDeviceList = MutableStateFlow<List<DeviceList>>(emptyList())
    val searchDeviceList: StateFlow<List<DeviceList>> = _searchDeviceList

    /**
     * Last response from placeOrderData or customOrderData, and null until an order has been
     * created. Both writers store the response before they invoke their callback, so a collector
     * and the callback see the same object.
     */
    private val _createOrderResponse = MutableStateFlow<PlaceOrderResponse?>(null)
    val createOrderResponse: StateFlow<PlaceOrderResponse?> get() = _createOrderResponse

    private val _createReceiptResponse = MutableStateFlow<PaymentOrderResponse?>(null)
    val createReceiptResponse: StateFlow<PaymentOrderResponse?> get() = _createReceiptResponse

    /**
     * Holds the whole AutoSearchByDeviceResponse as received from getAutoSearchByDevices, without
     * unwrapping its fields. It is null until the first success.
     */
    private val _autoSreachByDevice = MutableStateFlow<AutoSearchByDeviceResponse?>(null)
    val autoSreachByDevice: StateFlow<AutoSearchByDeviceResponse?> get() = _autoSreachByDevice

    /**
     * The order currently shown. fetchOrderDetails and getOrderByLeadId write it. Its id keys the
     * controller lookup and the local controller deletion in deleteQR, and its nested prospect id
     * drives the parameterless refresh.
     */
    private val _ordersDetail = MutableStateFlow<LocalOrderModel?>(null)
    val ordersDetail: StateFlow<LocalOrderModel?> = _ordersDetail

    /**
     * Controllers of the current order. fetchOrderDetails loads them from the order's id and sets
     * an empty list when no order was found.
     */
    private val _controllers = MutableStateFlow<List<LocalControllerData>>(emptyList())
    val controllers: StateFlow<List<LocalControllerData>> = _controllers

    /**
     * A null value means no list has been stored or the server sent no data. An empty list means
     * the server sent a list with no non-null entries.
     */
    private val _simDetails = MutableStateFlow<List<SIMDetailsModel>?>(null)
    val simDetails: StateFlow<List<SIMDetailsModel>?> = _simDetails

    // here for camera upload
    val showCameraUpload = mutableStateOf(false)

    /**
     * Sets the flow back to null, and StateFlow passes that null on to current collectors.
     */
    fun clearCreateReceiptResponse() {
        _createReceiptResponse.value = null
    }
    
    fun setSelectedIndex(index: Int) {
        // MutableStateFlow.emit does not suspend, so this has the same effect as setting value.
        // Emitting the index that is already held does not notify collectors, because StateFlow
        // skips equal values.
        viewModelScope.launch {
            _selectedIndex.emit(index)
        }
    }

    /**
     * Writes content as UTF-8 into the app's private files directory and returns the file's
     * absolute path. It returns null when the write fails with an IOException.
     */
    fun writeStringToFile(context: Context, fileName: String, content: String): String? {
        return try {
            val file = File(context.filesDir, fileName)
            // outputStream() truncates any existing file of that name, so afterwards the file
            // holds only this content. The use block closes the stream even when write throws.
            file.outputStream().use { it.write(content.toByteArray(Charsets.UTF_8)) }
            file.absolutePath
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Fetch available devices
     */
    fun fetchAvailDevices(prospectId: Int) {
        viewModelScope.launch {
            showLoading()
            try {
                // currentPage is sent with every request. After loadNextPage increments it, this
                // call fetches the next page.
                when(val response = repository.getAvailDevices(prospectId, currentPage)) {
                    is Resources.Success -> {
                        // The cast relies on a Success from getAvailDevices carrying a
                        // DevicesResponse. A different type throws ClassCastException inside this
                        // try.
                        val listData = response.response as DevicesResponse
                        hideLoading()
                        _deviceList.value = listData.data?.result!!
                        // totalPages comes from the same response and bounds loadNextPage. For
                        // example, a response with totalPages 4 while on page 1 allows three more
                        // page requests.
                        totalPages = listData.data!!.totalPages
                    }
                    is Resources.Error -> {
                        // Errors are split by cause. The two connectivity exceptions raise
                        // noInternet, an UnAuthenticatedException raises unAuthenticated, and
                        // anything else is reported through the base class's error handlers. This
                        // method hides loading itself only in the first two branches.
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
                                // When the repository attached an error body, it goes through Gson
                                // twice: it is serialised to JSON and parsed back as
                                // DefaultErrorModel, which turns whatever object the repository
                                // stored into the typed model. If parsing throws, onApiError
                                // receives null. Without a body, the message and error code go to
                                // onError instead.
                                if (response.error != null) {
                                    val json = Gson().toJson(response.error)
                                    val errorModel = try {
                                        if (json != null) {
                                            Gson().fromJson(json, DefaultErrorModel::class.java)
                                        } else null
                                    }catch (_: Exception){
                                        null
                                    }
                                    onApiError(errorModel)
                                } else {
                                    onError(response.message, response.errorCode)
                                }
                            }
                        }
                    }
                    else -> {}
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Loads the order for a prospect together with that order's controllers. On success it
     * publishes both and hides loading. Any exception hides loading and is reported through
     * onError with code 500.
     */
    fun fetchOrderDetails(prospectId: Int, refresh: Boolean = false) {
        viewModelScope.launch {
            showLoading()
            try {
                // The first lookup honours the caller's refresh flag. If it yields null, a second
                // lookup with refresh true follows. For example, with refresh false and no stored
                // order, the first call returns null and the second goes to the server.
                val order = ordersRepository.getOrderByLeadId(prospectId, refresh)
                    ?: ordersRepository.getOrderByLeadId(prospectId, true)
                _ordersDetail.value = order
                // Controllers are looked up only when an order with an id was found. Otherwise the
                // list is cleared to empty, so controllers from a previous order do not remain on
                // screen.
                val controllers = order?.id?.let {
                    repository.getControllers(it)
                } ?: emptyList()

                _controllers.value = controllers
                hideLoading()
            }catch (ex: Exception){
                // This hides loading on exceptions from either repository call, including one that
                // comes after _ordersDetail has already been updated.
                hideLoading()
                onError(ex.localizedMessage, 500)
            }

        }
    }

    /** After a payment: the shown order again from the server. */
    override fun fetchOrderDetails() {
        // Reads the prospect id nested in the order already held and always forces refresh. If no
        // order is loaded, or the order has no prospect, nothing is fetched.
        _ordersDetail.value?.prospectId?.id?.let { fetchOrderDetails(it, true) }
    }

    /**
     * Asks the server for the status of one device in an order. On success it reloads the order
     * from the server instead of reading the returned body.
     */
    fun checkStatus(leadId: Int, orderId: String, deviceId: Int) {
        viewModelScope.launch {
            showLoading()
            try {
                when(val response = repository.checkStatus(leadId, orderId, deviceId)) {
                    is Resources.Success -> {
                        val listData = response.response as ResponseBody
                        // Loading is not hidden here. fetchOrderDetails shows it again and hides
                        // it when the reload finishes or fails.
                        fetchOrderDetails(leadId, true)
                    }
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
                                    val json = Gson().toJson(response.error)
                                    val errorModel = try {
                                        if (json != null) {
                                            Gson().fromJson(json, DefaultErrorModel::class.java)
                                        } else null
                                    }catch (_: Exception){
                                        null
                                    }
                                    onApiError(errorModel)
                                } else {
                                    onError(response.message, response.errorCode)
                                }
                            }
                        }
                    }
                    else -> {}
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Loads the payment list for an order. The refresh flag is passed straight to the repository,
     * and the result replaces paymentList as a whole.
     */
    fun paymentHistory(leadId: Int, orderId: String, localOrderId: Int, refresh: Boolean = false) {
        viewModelScope.launch {
            showLoading()
            try {
                when(val response = repository.paymentHistory(leadId, orderId, localOrderId, refresh)) {
                    is Resources.Success -> {
                        // Because of generic type erasure, this cast checks only that the object
                        // is a List. The element type is not verified until an element is read as
                        // LocalPaymentHistoryModel.
                        val listData = response.response as List<LocalPaymentHistoryModel>
                        hideLoading()
                        _paymentList.value = listData
                    }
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
                                    val json = Gson().toJson(response.error)
                                    val errorModel = try {
                                        if (json != null) {
                                            Gson().fromJson(json, DefaultErrorModel::class.java)
                                        } else null
                                    }catch (_: Exception){
                                        null
                                    }
                                    onApiError(errorModel)
                                } else {
                                    onError(response.message, response.errorCode)
                                }
                            }
                        }
                    }
                    else -> {}
                }

            } catch (_: Exception) {
            }
        }
    }


    /**
     * Fetches the device models for an order and publishes the data list of the DeviceModel
     * response in deviceModelList.
     */
    fun deviceModel(orderId: String) {
        viewModelScope.launch {
            showLoading()
            try {
                when(val response = repository.getDeviceModel(orderId)) {
                    is Resources.Success -> {
                        val listData = response.response as DeviceModel
                        hideLoading()
                        _deviceModelList.value = listData.data
                    }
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
                                    val json = Gson().toJson(response.error)
                                    val errorModel = try {
                                        if (json != null) {
                                            Gson().fromJson(json, DefaultErrorModel::class.java)
                                        } else null
                                    }catch (_: Exception){
                                        null
                                    }
                                    onApiError(errorModel)
                                } else {
                                    onError(response.message, response.errorCode)
                                }
                            }
                        }
                    }
                    else -> {}
                }
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Sends a lock request for one device of an order. On success it only hides loading and
     * changes no flow in this ViewModel, so the shown order keeps its earlier data until it is
     * reloaded.
     */
    fun lockDevice(leadId: Int, orderId: String, deviceId: Int) {
        viewModelScope.launch {
            showLoading()
            try {
                when(val response = repository.lockDevice(leadId, orderId, deviceId)) {
                    is Resources.Success -> {
                        val listData = response.response as ResponseBody
                        hideLoading()
                    }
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
                                    val json = Gson().toJson(response.error)
                                    val errorModel = try {
                                        if (json != null) {
                                            Gson().fromJson(json, DefaultErrorModel::class.java)
                                        } else null
                                    }catch (_: Exception){
                                        null
                                    }
                                    onApiError(errorModel)
                                } else {
                                    onError(response.message, response.errorCode)
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }catch (_: Exception) {
            }
        }
    }

    /**
     * Works like lockDevice with the unlock request. Success hides loading, and no state held here
     * changes.
     */
    fun unlockDevice(leadId: Int, orderId: String, deviceId: Int) {
        viewModelScope.launch {
            showLoading()
            try {
                when(val response = repository.unlockDevice(leadId, orderId, deviceId)) {
                    is Resources.Success -> {
                        val listData = response.response as ResponseBody
                        hideLoading()
                    }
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
                                    val json = Gson().toJson(response.error)
                                    val errorModel = try {
                                        if (json != null) {
                                            Gson().fromJson(json, DefaultErrorModel::class.java)
                                        } else null
                                    }catch (_: Exception){
                                        null
                                    }
                                    onApiError(errorModel)
                                } else {
                                    onError(response.message, response.errorCode)
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }catch (_: Exception) {
            }
        }
    }

    /**
     * Deletes a device's QR entry on the server through the DeleteDevice payload. On success it
     * clears the locally stored controllers of the current order, hides loading and runs
     * onSuccess.
     */
    fun deleteQR(deleteDevice: DeleteDevice, onSuccess: () -> Unit) {
        viewModelScope.launch {
            showLoading()
            try {
                when(val response = repository.deleteQR(deleteDevice)) {
                    is Resources.Success -> {
                        val listData = response.response as ResponseBody
                        val sale = _ordersDetail.value
                        // Local deletion is started in its own coroutine and is not awaited, so
                        // onSuccess may run before the controllers are removed. If no order is
                        // loaded, the local step is skipped.
                        sale?.let { deleteLocalControllers(it.id) }
                        hideLoading()
                        onSuccess()
                    }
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
                                    val json = Gson().toJson(response.error)
                                    val errorModel = try {
                                        if (json != null) {
                                            Gson().fromJson(json, DefaultErrorModel::class.java)
                                        } else null
                                    }catch (_: Exception){
                                        null
                                    }
                                    onApiError(errorModel)
                                } else {
                                    onError(response.message, response.errorCode)
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }catch (_: Exception) {
            }
        }
    }

    /**
     * Runs on Dispatchers.IO because it works on locally stored data. It is keyed by the local
     * order id, which is the id of the order held in ordersDetail.
     */
    private fun deleteLocalControllers(localOrderId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteControllers(localOrderId)
        }
    }

    private val _orderDataPayload = MutableStateFlow(PlaceOrderPayload(0, 0, 0))
    /**
     * Value that customerData holds until getCustomerInfo stores the server's data. It is zeros,
     * empty strings and false flags, so collectors never receive null.
     */
    private val initialCustomerData = CustomerData(
        id = 0, fullName = "", kycCompleted = false, fullPhones = "",
        monthlyIncome = 0.0, monthlyInstallments = 0.0, monthlySaving = 0.0,
        currency = "", otpVerified = false,
        upfrontPaymentPaid = false, requriedCerditAnalysis = false
    )
    /**
     * Only getCustomerInfo replaces this value, and only on a successful response.
     */
    private val _customerData = MutableStateFlow(initialCustomerData)
    val customerData: StateFlow<CustomerData> = _customerData

    //page state updates
    private var currentPage = 1
    /**
     * Starts at 1, so loadNextPage does nothing until a fetched response reports more than one
     * page. It is public and mutable, and fetchAvailDevices overwrites it on each successful page.
     */
    var totalPages = 1


    /**
     * Pagination updates function
     */
    fun loadNextPage(prospectId: Int) {
        // The page is advanced only while pages remain. With currentPage 2 and totalPages 3, the
        // page becomes 3 and is fetched. A later call at 3 does nothing.
        if (currentPage < totalPages) {
            currentPage++
            viewModelScope.launch(Dispatchers.IO) {
               // fetchAvailDevices starts its own coroutine in viewModelScope, so this IO
               // coroutine ends right after launching it.
               fetchAvailDevices( prospectId)
            }
        }
    }

    /**
     * Search Avail Devices function
     */
    fun searchAvailDevices(prospectId: Int, search: String) {
        // Runs a server-side search for a prospect's available devices. The text is sent as given
        // and no page number is passed, so only the first result set the server returns is stored
        // in searchDeviceList.
        viewModelScope.launch {
            showLoading()
            try {
                when (val response = repository.searchAvailableDevices(prospectId, search)) {
                    is Resources.Success -> {
                        val listData = response.response as DevicesResponse
                        hideLoading()
                        _searchDeviceList.value = listData.data?.result!!
                    }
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
                                    val json = Gson().toJson(response.error)
                                    val errorModel = try {
                                        if (json != null) {
                                            Gson().fromJson(json, DefaultErrorModel::class.java)
                                        } else null
                                    }catch (_: Exception){
                                        null
                                    }
                                    onApiError(errorModel)
                                } else {
                                    onError(response.message, response.errorCode)
                                }
                            }
                        }
                    }
                    else -> {}
                }

            }catch (_: Exception) {
            }
        }
    }

    /**
     * Loads the prospect's customer record and replaces customerData with its data field. On any
     * error, customerData keeps its previous value.
     */
    fun getCustomerInfo(prospectId: Int) {
        viewModelScope.launch {
            showLoading()
            try {
                when (val response = repository.getCustomerInfo(prospectId)) {
                    is Resources.Success -> {
                        val listData = response.response as CustomerInfo
                        // customerData is set before loading is hidden, so a screen that waits for
                        // loading to end already sees the new record.
                        _customerData.value = listData.data
                        hideLoading()
                    }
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
                                    val json = Gson().toJson(response.error)
                                    val errorModel = try {
                                        if (json != null) {
                                            Gson().fromJson(json, DefaultErrorModel::class.java)
                                        } else null
                                    }catch (_: Exception){
                                        null
                                    }
                                    onApiError(errorModel)
                                } else {
                                    onError(response.message, response.errorCode)
                                }
                            }
                        }
                    }
                    else -> {}
                }
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Creates an order from PlaceOrderPayload. inventoryEnabled and the optional id are passed
     * straight to the repository. On success the response is published in createOrderResponse and
     * also handed to onSuccess.
     */
    fun placeOrderData(placeOrderPayload: PlaceOrderPayload, inventoryEnabled: Boolean, id: Int?, onSuccess: (PlaceOrderResponse) -> Unit) {
        viewModelScope.launch {
            showLoading()
            try {
                when (val response = repository.placeOrderDevice(placeOrderPayload, inventoryEnabled, id)) {
                    is Resources.Success -> {
                        val listData = response.response as PlaceOrderResponse
                        hideLoading()
                        _createOrderResponse.update {
                            listData
                        }
                        onSuccess(listData)
                    }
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
                                    val json = Gson().toJson(response.error)
                                    val errorModel = try {
                                        if (json != null) {
                                            Gson().fromJson(json, DefaultErrorModel::class.java)
                                        } else null
                                    }catch (_: Exception){
                                        null
                                    }
                                    onApiError(errorModel)
                                } else {
                                    onError(response.message, response.errorCode)
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }catch (_: Exception) {
            }
        }
    }

    /**
     * Creates an order from a custom payload. inventoryEnabled and the optional imeiId are passed
     * to the repository. Unlike placeOrderData, only the new order's id string reaches the
     * callback.
     */
    fun customOrderData(customOrderPayload: CustomOrderPayload, inventoryEnabled: Boolean, imeiId: Int?, onSuccess: (String) -> Unit) {
        viewModelScope.launch {
            showLoading()
            try {
                when (val response = repository.customOrderDevice(customOrderPayload, inventoryEnabled, imeiId)) {
                    is Resources.Success -> {
                        val listData = response.response as PlaceOrderResponse
                        hideLoading()
                        _createOrderResponse.update {
                            listData
                        }
                        // Passes data.orderId. The non-null assertion throws inside the try if the
                        // response has no data, and in that case onSuccess is not called.
                        onSuccess(listData.data!!.orderId)
                    }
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
                                    val json = Gson().toJson(response.error)
                                    val errorModel = try {
                                        if (json != null) {
                                            Gson().fromJson(json, DefaultErrorModel::class.java)
                                        } else null
                                    }catch (_: Exception){
                                        null
                                    }
                                    onApiError(errorModel)
                                } else {
                                    onError(response.message, response.errorCode)
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }catch (_: Exception) {
            }
        }
    }


    /**
     * Enrolls a device with the given payload and signals success only through onSuccess. This
     * method has no try block around the repository call.
     */
    fun enrollDevice(
        enrollDevice: EnrollDevice,
        onSuccess: () -> Unit
    ) {
        viewModelScope.launch {
            showLoading()
            when (val response = repository.enrollDevice(enrollDevice)) {
                is Resources.Success -> {
                    val listData = response.response as ResponseBody
                    hideLoading()
                    onSuccess()
                }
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
                                val json = Gson().toJson(response.error)
                                val errorModel = try {
                                    if (json != null) {
                                        Gson().fromJson(json, DefaultErrorModel::class.java)
                                    } else null
                                }catch (_: Exception){
                                    null
                                }
                                onApiError(errorModel)
                            } else {
                                onError(response.message, response.errorCode)
                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Loads the order for a lead on Dispatchers.IO and replaces ordersDetail with the result, even
     * when that result is null. Refresh defaults to true. Unlike fetchOrderDetails, there is no
     * fallback lookup and controllers are not reloaded.
     */
    fun getOrderByLeadId(leadId: Int, refresh: Boolean = true) {
        viewModelScope.launch(Dispatchers.IO) {
            showLoading()
            val order = ordersRepository.getOrderByLeadId(leadId, refresh)
            hideLoading()
            _ordersDetail.update { order }
        }
    }

    /**
     * Loads the SIM list for an order, publishes it in simDetails, and then reloads the prospect's
     * order without forcing a refresh.
     */
    fun getSimDetails(orderId: String, prospectId: Int) {
        viewModelScope.launch {
           showLoading()
            try {
                when (val response = repository.getSimDetails(orderId)) {
                    is Resources.Success -> {
                        val listData = response.response as SIMDetailsResponse
                        // Null entries in the server's list are dropped. If data itself is null,
                        // simDetails becomes null rather than an empty list.
                        val sims = listData.data?.filterNotNull()
                        _simDetails.value = sims
                        // Loading stays visible on this path until getOrderByLeadId hides it after
                        // the order lookup.
                        getOrderByLeadId(prospectId, refresh = false)
                    }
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
                                    val json = Gson().toJson(response.error)
                                    val errorModel = try {
                                        if (json != null) {
                                            Gson().fromJson(json, DefaultErrorModel::class.java)
                                        } else null
                                    }catch (_: Exception){
                                        null
                                    }
                                    onApiError(errorModel)
                                } else {
                                    onError(response.message, response.errorCode)
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }catch (ex: Exception) {
                // Unlike most methods here, an exception is reported through onError with code 500
                // and logged with its stack trace.
                hideLoading()
                onError(ex.localizedMessage, 500)
                Log.e("MyTag", "getSimDetails: ${ex.message}", ex)
            }
        }
    }

    /**
     * Sends an approve or reject action for one SIM, identified by iccid, on an order. The action
     * string is passed through unchanged inside a SimApproveRejectRequest. On success the server's
     * message is shown as a toast and no SIM state is refreshed here.
     */
    fun approveRejectSim(orderId: String, prospectId: Int, iccid: String, action: String) {
        viewModelScope.launch {
            showLoading()
            val simPayload = SimApproveRejectRequest(prospectId, iccid, action)
            when (val response = repository.approvrRejectSim(orderId, simPayload)) {
                is Resources.Success -> {
                    val listData = response.response as SimApproveRejectResponse
                    hideLoading()
                    showToast(listData.message)
                }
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
                                val json = Gson().toJson(response.error)
                                val errorModel = try {
                                    if (json != null) {
                                        Gson().fromJson(json, DefaultErrorModel::class.java)
                                    } else null
                                }catch (_: Exception){
                                    null
                                }
                                onApiError(errorModel)
                            } else {
                                onError(response.message, response.errorCode)
                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }

    fun addSIMCard(orderId: String, simRequestModel: AddSIMRequestModel, prospectId: Int) {
        viewModelScope.launch {
            showLoading()
            try {
                when (val response = repository.getSimDetails(orderId)) {
                    is Resources.Success -> {
                        val listData = response.response as SIMDetailsResponse
                        getOrderByLeadId(prospectId, refresh = false)
                    }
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
                                    val json = Gson().toJson(response.error)
                                    val errorModel = try {
                                        if (json != null) {
                                            Gson().fromJson(json, DefaultErrorModel::class.java)
                                        } else null
                                    }catch (_: Exception){
                                        null
                                    }
                                    onApiError(errorModel)
                                } else {
                                    onError(response.message, response.errorCode)
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }catch (ex: Exception) {
                hideLoading()
                onError(ex.localizedMessage, 500)
                Log.e("MyTag", "getSimDetails: ${ex.message}", ex)
            }
        }
    }

    /**
     * Checks an IMEI against inventory for a device and prospect. The prospect id is a String
     * here, unlike most methods in this class. On success the verifyImeiModel inside the response
     * goes to onSuccess.
     */
    fun verifyIMEI(imei: String, deviceId: Int, prospectId: String, onSuccess: (VerifyImeiModel) -> Unit) {
        viewModelScope.launch {
            showLoading()
            when(val response = inventoryRepository.verifyIMEI(imei, deviceId, prospectId)) {
                is Resources.Success -> {
                    val imeiModel = response.response as VerifyIMEIResponseModel
                    hideLoading()
                    onSuccess(imeiModel.verifyImeiModel)
                }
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
                                val json = Gson().toJson(response.error)
                                val errorModel = try {
                                    if (json != null) {
                                        Gson().fromJson(json, DefaultErrorModel::class.java)
                                    } else null
                                }catch (_: Exception){
                                    null
                                }
                                onApiError(errorModel)
                            } else {
                                onError(response.message, response.errorCode)
                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Deletes an order through OrderRepository. The DeleteOrderResponse is not read, and success
     * is reported only by running onSuccess after loading is hidden.
     */
    fun deleteOrder(deleteOrderRequest: DeleteOrderRequest, onSuccess: () -> Unit) {
        viewModelScope.launch {
            showLoading()
            when (val response = ordersRepository.deleteOrder(deleteOrderRequest)) {
                is Resources.Success -> {
                    val listData = response.response as DeleteOrderResponse
                    hideLoading()
                    onSuccess()
                }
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
                                val json = Gson().toJson(response.error)
                                val errorModel = try {
                                    if (json != null) {
                                        Gson().fromJson(json, DefaultErrorModel::class.java)
                                    } else null
                                }catch (_: Exception){
                                    null
                                }
                                onApiError(errorModel)
                            } else {
                                onError(response.message, response.errorCode)
                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Requests a refund of one payment, identified by a Long id. On success it reloads the order
     * from the server and shows the server's message as a toast.
     */
    fun refundPayment(leadId: Int, orderId: String, paymentId: Long) {
        viewModelScope.launch {
            showLoading()
            when (val response = ordersRepository.paymentRefund(leadId, orderId, paymentId)) {
                is Resources.Success -> {
                    val listData = response.response as PaymentRefundResponse
                    // The reload is launched and not awaited, so the toast appears while
                    // fetchOrderDetails still holds loading on.
                    fetchOrderDetails(leadId, refresh = true)
                    showToast(listData.message)
                }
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
                                val json = Gson().toJson(response.error)
                                val errorModel = try {
                                    if (json != null) {
                                        Gson().fromJson(json, DefaultErrorModel::class.java)
                                    } else null
                                }catch (_: Exception){
                                    null
                                }
                                onApiError(errorModel)
                            } else {
                                onError(response.message, response.errorCode)
                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Releases the device of the given sale order. The ReleaseDeviceResponse is not read, and
     * success is reported only by hiding loading and running onSuccess.
     */
    fun releaseDevice(saleOrderId: String, onSuccess: () -> Unit) {
        viewModelScope.launch {
            showLoading()
            when (val response = repository.releaseDevice(saleOrderId)) {
                is Resources.Success -> {
                    val listData = response.response as ReleaseDeviceResponse
                    hideLoading()
                    onSuccess()
                }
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
                                val json = Gson().toJson(response.error)
                                val errorModel = try {
                                    if (json != null) {
                                        Gson().fromJson(json, DefaultErrorModel::class.java)
                                    } else null
                                }catch (_: Exception){
                                    null
                                }
                                onApiError(errorModel)
                            } else {
                                onError(response.message, response.errorCode)
                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Queries IMEI availability for one device model id. The full response is stored in
     * autoSreachByDevice for the screen to read.
     */
    fun getAutoSearchByDevices(deviceId: Int) {
        viewModelScope.launch {
            showLoading()
            when (val response = repository.searchImeiAvailability(deviceId)) {
                is Resources.Success -> {
                    val listData = response.response as AutoSearchByDeviceResponse
                    hideLoading()
                    _autoSreachByDevice.value = listData
                }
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
                                val json = Gson().toJson(response.error)
                                val errorModel = try {
                                    if (json != null) {
                                        Gson().fromJson(json, DefaultErrorModel::class.java)
                                    } else null
                                }catch (_: Exception){
                                    null
                                }
                                onApiError(errorModel)
                            } else {
                                onError(response.message, response.errorCode)
                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Activates the device of an order, shows the server's message, and then reloads the order
     * from the server. Loading is hidden by that reload, not in this branch.
     */
    fun activateDevice(orderId: String, leadId: Int) {
        viewModelScope.launch {
            showLoading()
            when (val response = repository.activateDevice(orderId)) {
                is Resources.Success -> {
                    val listData = response.response as ActivateDeviceModel

                    showToast(listData.message)

                    fetchOrderDetails(leadId, refresh = true)

                }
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
                                val json = Gson().toJson(response.error)
                                val errorModel = try {
                                    if (json != null) {
                                        Gson().fromJson(json, DefaultErrorModel::class.java)
                                    } else null
                                }catch (_: Exception){
                                    null
                                }
                                onApiError(errorModel)
                            } else {
                                onError(response.message, response.errorCode)
                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Sends the apply-changes request for a phone sale in an order. Success only hides loading,
     * and the response content is not read.
     */
    fun getApplyChanges(leadId: Int, orderId: String, phoneSaleId: Int) {
        viewModelScope.launch {
            showLoading()
            when (val response = repository.getApplyChanges(leadId, orderId, phoneSaleId)) {
                is Resources.Success -> {
                    hideLoading()
                }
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
                                val json = Gson().toJson(response.error)
                                val errorModel = try {
                                    if (json != null) {
                                        Gson().fromJson(json, DefaultErrorModel::class.java)
                                    } else null
                                }catch (_: Exception){
                                    null
                                }
                                onApiError(errorModel)
                            } else {
                                onError(response.message, response.errorCode)
                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }
}
