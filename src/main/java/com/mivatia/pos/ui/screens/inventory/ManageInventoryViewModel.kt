/*
 * Loads inventory lookup lists into one keyed map that the screen observes, and runs stock
 * operations (add, transfer, accept, cancel, IMEI extraction) as suspend calls that return the
 * server response or null. Each repository call yields a Resources value. Success either publishes
 * data into the map or is returned to the caller. Every Error goes through the same chain:
 * connection loss, then unauthenticated, then an API error body, then a plain message and code.
 * The map is built in the private lists field and pushed to _dropDownLists through publish.
 * Construction starts the supplier load at once, and the other lookups run only when the screen
 * calls them.
 */
package com.mivatia.pos.ui.screens.inventory

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.mivatia.pos.base.BaseViewModel
import com.mivatia.pos.data.interceptor.NoConnectionException
import com.mivatia.pos.data.interceptor.NoInternetException
import com.mivatia.pos.data.inventory.InventoryRepository
import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.models.agent.AgentModel
import com.mivatia.pos.models.common.DefaultErrorModel
import com.mivatia.pos.models.inventory.AccecptStockTransferResponse
import com.mivatia.pos.models.inventory.AddStockRequest
import com.mivatia.pos.models.inventory.AddStockResponse
import com.mivatia.pos.models.inventory.CancelStockTransferResponse
import com.mivatia.pos.models.inventory.ExtractIMEIResponse
import com.mivatia.pos.models.inventory.StockTransferResponse
import com.mivatia.pos.utils.FileUtils
import com.mivatia.pos.utils.UnAuthenticatedException
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Hilt builds this ViewModel and supplies the saved state, the inventory repository and the file
 * helper through the constructor.
 */
@HiltViewModel
class ManageInventoryViewModel @Inject constructor(
    val savedStateHandle: SavedStateHandle,
    private val inventoryRepository: InventoryRepository,
    private val fileUtils: FileUtils
) : BaseViewModel() {

    /**
     * Keys in use are KEY_SUPPLIERS, KEY_OEM_NAMES, KEY_PURCHASE_ORDERS and
     * KEY_DEVICE_SPECIFICATIONS. A key maps to null when the response carried no list. StateFlow
     * compares values with equals, so publishing a map whose contents equal the current one does
     * not notify collectors.
     */
    private val _dropDownLists = MutableStateFlow<HashMap<String, List<Any>?>>(HashMap())
    val dropDownLists: StateFlow<HashMap<String, List<Any>?>> = _dropDownLists
    private val _extractedData: MutableStateFlow<ExtractIMEIResponse?> = MutableStateFlow(null)
    val extractedData: StateFlow<ExtractIMEIResponse?> = _extractedData


    /**
     * The fetched lists by key. fetchDetails publishes the first map; each later key goes into a
     * new copy, which is published (see publish), so a published map never changes in place.
     */
    private var lists = HashMap<String, List<Any>?>()

    /** Stores a fetched list under its key in a new map and publishes it, so the screen shows it. */
    private fun publish(key: String, list: List<Any>?) {
        // Copying before writing leaves the map already held by the StateFlow untouched. Changing
        // that instance in place and assigning it back would count as an equal value, so no update
        // would be emitted. For example, with only KEY_SUPPLIERS present, getDeviceNames produces
        // a new two-key map holding KEY_SUPPLIERS and KEY_OEM_NAMES.
        lists = HashMap(lists).apply { this[key] = list }
        _dropDownLists.value = lists
    }

    /**
     * Runs once per ViewModel instance, so suppliers start loading before the screen requests
     * anything else.
     */
    init {
        fetchDetails()
    }

    /**
     * Read from stored agent data on every access, so it reflects the latest saved agent. Entries
     * that are null, or whose groupStore or its id is null, are dropped. Missing agent data or a
     * missing stores list gives an empty list.
     */
    val storesList: List<AgentModel.StoreModel>
        get() = sharedPrefHelper.getAgentData()?.stores?.filter { it?.groupStore?.id != null }
            ?: emptyList()

    /**
     * Entries that are null or have a null id are removed.
     */
    val storesAssignedList: List<AgentModel.AssignedStore>
        get() = sharedPrefHelper.getAgentData()
            ?.assignedStores?.filter { it?.id != null }
            ?: emptyList()

    /**
     * Unlike the two store lists, warehouses are returned unfiltered. The result is empty only
     * when the agent data or its warehouses list is absent.
     */
    val warehousesList: List<AgentModel.WarehouseModel>
        get() = sharedPrefHelper.getAgentData()?.warehouses ?: emptyList()


    /**
     * Launched in viewModelScope, so the load is cancelled when the ViewModel is cleared.
     * getSuppliers suspends until the repository answers, so hideLoading runs only after the
     * result has been handled.
     */
    private fun fetchDetails() {
        viewModelScope.launch {
            showLoading()
            getSuppliers()
            hideLoading()
            _dropDownLists.value = lists
        }
    }

    /**
     * Called only from fetchDetails, inside its coroutine. On success it stores the whole response
     * under KEY_SUPPLIERS, whereas the other lookups store response.data.
     */
    private suspend fun getSuppliers() {
        when (val resources = inventoryRepository.getSuppliers()) {
            is Resources.Loading -> {}
            is Resources.Success -> {
                publish("KEY_SUPPLIERS", resources.response)
            }

            is Resources.Error -> {
                // Connection failures are checked first, so they raise only the noInternet flag
                // and never reach the API-error handling below.
                if (resources.throwable is NoInternetException || resources.throwable is NoConnectionException) {
                    hideLoading()
                    noInternet.value = true
                } else if (resources.throwable is UnAuthenticatedException) {
                    hideLoading()
                    unAuthenticated.update { true }
                } else {
                    // The error body is written back to JSON and read as DefaultErrorModel. Fields
                    // with matching names carry over whatever the repository's error type is. If
                    // parsing throws, onApiError still runs, but with null.
                    resources.error?.let {
                        val gsonString = Gson().toJson(it)
                        val errorModel: DefaultErrorModel? = if (gsonString != null) {
                            try {
                                Gson().fromJson(gsonString, DefaultErrorModel::class.java)
                            } catch (ex: Exception) {
                                null
                            }
                        } else null
                        onApiError(errorModel)
                    } ?: run {
                        // Reached only when the Error carries no body, so the raw message and
                        // error code are reported instead.
                        onError(resources.message, resources.errorCode)
                    }
                }
            }
        }
    }

    /**
     * Fire-and-forget: the result reaches the screen only through dropDownLists. Entries already
     * published under other keys stay in place.
     */
    fun getDeviceNames(inventoryId: String) {
        viewModelScope.launch {
            showLoading()
            when (val resources = inventoryRepository.getDeviceNames(inventoryId)) {
                is Resources.Loading -> {}
                is Resources.Success -> {
                    hideLoading()
                    // Stored under KEY_OEM_NAMES.
                    publish("KEY_OEM_NAMES", resources.response.data)
                }

                is Resources.Error -> {
                    // Same error chain as getSuppliers: connection loss, then unauthenticated,
                    // then error body, then message and code.
                    if (resources.throwable is NoInternetException || resources.throwable is NoConnectionException) {
                        hideLoading()
                        noInternet.value = true
                    } else if (resources.throwable is UnAuthenticatedException) {
                        hideLoading()
                        unAuthenticated.update { true }
                    } else {
                        resources.error?.let {
                            val gsonString = Gson().toJson(it)
                            val errorModel: DefaultErrorModel? = if (gsonString != null) {
                                try {
                                    Gson().fromJson(gsonString, DefaultErrorModel::class.java)
                                } catch (ex: Exception) {
                                    null
                                }
                            } else null
                            onApiError(errorModel)
                        } ?: run {
                            onError(resources.message, resources.errorCode)
                        }
                    }
                }
            }
        }
    }

    /**
     * Each call overwrites KEY_PURCHASE_ORDERS. If supplier A is picked and then supplier B, the
     * map ends up holding only B's orders under that key.
     */
    fun getPurchaseOrders(supplierId: String) {
        viewModelScope.launch {
            showLoading()
            when (val resources = inventoryRepository.getPurchaseOrders(supplierId)) {
                is Resources.Loading -> {}
                is Resources.Success -> {
                    hideLoading()
                    publish("KEY_PURCHASE_ORDERS", resources.response.data)
                }

                is Resources.Error -> {
                    // Same error chain as getSuppliers. On failure the previous supplier's orders,
                    // if any, stay published.
                    if (resources.throwable is NoInternetException || resources.throwable is NoConnectionException) {
                        hideLoading()
                        noInternet.value = true
                    } else if (resources.throwable is UnAuthenticatedException) {
                        hideLoading()
                        unAuthenticated.update { true }
                    } else {
                        resources.error?.let {
                            val gsonString = Gson().toJson(it)
                            val errorModel: DefaultErrorModel? = if (gsonString != null) {
                                try {
                                    Gson().fromJson(gsonString, DefaultErrorModel::class.java)
                                } catch (ex: Exception) {
                                    null
                                }
                            } else null
                            onApiError(errorModel)
                        } ?: run {
                            onError(resources.message, resources.errorCode)
                        }
                    }
                }
            }
        }
    }

    /**
     * Each call replaces KEY_DEVICE_SPECIFICATIONS with the specs for the given inventory and
     * model pair. Earlier pairs are not kept.
     */
    fun getDeviceSpecifications(inventoryId: String, deviceModel: String) {
        viewModelScope.launch {
            showLoading()
            when (val resources =
                inventoryRepository.getDeviceSpecifications(
                    inventoryId,
                    deviceModel
                )) {
                is Resources.Loading -> {}
                is Resources.Success -> {
                    hideLoading()
                    publish("KEY_DEVICE_SPECIFICATIONS", resources.response.data)
                }

                is Resources.Error -> {
                    // Same error chain as getSuppliers. On failure the last published
                    // specifications stay in the map.
                    if (resources.throwable is NoInternetException || resources.throwable is NoConnectionException) {
                        hideLoading()
                        noInternet.value = true
                    } else if (resources.throwable is UnAuthenticatedException) {
                        hideLoading()
                        unAuthenticated.update { true }
                    } else {
                        resources.error?.let {
                            val gsonString = Gson().toJson(it)
                            val errorModel: DefaultErrorModel? = if (gsonString != null) {
                                try {
                                    Gson().fromJson(gsonString, DefaultErrorModel::class.java)
                                } catch (ex: Exception) {
                                    null
                                }
                            } else null
                            onApiError(errorModel)
                        } ?: run {
                            onError(resources.message, resources.errorCode)
                        }
                    }
                }
            }
        }
    }

    /**
     * Unlike the lookups, this suspends in the caller's coroutine and hands back the response
     * directly. A non-null result means success. Null means the error has already been routed to
     * the shared flags or handlers.
     */
    suspend fun addStock(
        requestModel: AddStockRequest
    ): AddStockResponse? {
        showLoading()
        val response: AddStockResponse? =
            when (val resources = inventoryRepository.addStockToInventory(
                requestModel
            )) {
                is Resources.Loading -> null
                is Resources.Success -> resources.response
                is Resources.Error -> {
                    if (resources.throwable is NoInternetException || resources.throwable is NoConnectionException) {
                        hideLoading()
                        noInternet.value = true
                    } else if (resources.throwable is UnAuthenticatedException) {
                        hideLoading()
                        unAuthenticated.update { true }
                    } else {
                        resources.error?.let {
                            val gsonString = Gson().toJson(it)
                            val errorModel: DefaultErrorModel? = if (gsonString != null) {
                                try {
                                    Gson().fromJson(gsonString, DefaultErrorModel::class.java)
                                } catch (ex: Exception) {
                                    null
                                }
                            } else null
                            onApiError(errorModel)
                        } ?: run {
                            onError(resources.message, resources.errorCode)
                        }
                    }
                    // Returning null is the only signal of failure to the caller. The details have
                    // already gone out through noInternet, unAuthenticated, onApiError or onError.
                    null
                }
            }
        // Reached on every path, including Loading and Error, so the loading state is always
        // cleared before the caller resumes.
        hideLoading()
        return response
    }

    /**
     * The IMEI, pod and target store id are passed to the repository unchanged. The result is
     * returned, with null for any outcome other than Success.
     */
    suspend fun transferDeviceStoke(
        imei: String,
        pod: String,
        storeId: Int
    ): StockTransferResponse? {
        showLoading()
        val response: StockTransferResponse? =
            when (val resources = inventoryRepository.deviceStockTransfer(
                imei,
                pod,
                storeId
            )) {
                is Resources.Loading -> null
                is Resources.Success -> resources.response
                is Resources.Error -> {
                    // Same error chain as getSuppliers.
                    if (resources.throwable is NoInternetException || resources.throwable is NoConnectionException) {
                        hideLoading()
                        noInternet.value = true
                    } else if (resources.throwable is UnAuthenticatedException) {
                        hideLoading()
                        unAuthenticated.update { true }
                    } else {
                        resources.error?.let {
                            val gsonString = Gson().toJson(it)
                            val errorModel: DefaultErrorModel? = if (gsonString != null) {
                                try {
                                    Gson().fromJson(gsonString, DefaultErrorModel::class.java)
                                } catch (ex: Exception) {
                                    null
                                }
                            } else null
                            onApiError(errorModel)
                        } ?: run {
                            onError(resources.message, resources.errorCode)
                        }
                    }
                    null
                }
            }
        hideLoading()
        // Runs after failures too, when response is null and so the message passed is null. It is
        // shown after loading is hidden.
        showCommonSuccessMessage(response?.message)
        return response
    }

    /**
     * Accepts a pending transfer of the given IMEI into the given store. The caller receives the
     * response, or null when the call did not succeed.
     */
    suspend fun acceptStockTransfer(
        imei: String,
        storeId: Int
    ): AccecptStockTransferResponse? {
        showLoading()
        val response: AccecptStockTransferResponse? =
            when (val resources = inventoryRepository.acceptStockTransfer(
                imei,
                storeId
            )) {
                is Resources.Loading -> null
                is Resources.Success -> resources.response
                is Resources.Error -> {
                    // Same error chain as getSuppliers.
                    if (resources.throwable is NoInternetException || resources.throwable is NoConnectionException) {
                        hideLoading()
                        noInternet.value = true
                    } else if (resources.throwable is UnAuthenticatedException) {
                        hideLoading()
                        unAuthenticated.update { true }
                    } else {
                        resources.error?.let {
                            val gsonString = Gson().toJson(it)
                            val errorModel: DefaultErrorModel? = if (gsonString != null) {
                                try {
                                    Gson().fromJson(gsonString, DefaultErrorModel::class.java)
                                } catch (ex: Exception) {
                                    null
                                }
                            } else null
                            onApiError(errorModel)
                        } ?: run {
                            onError(resources.message, resources.errorCode)
                        }
                    }
                    null
                }
            }
        hideLoading()
        // As with transfers, the server's message is passed on every path, and a failure yields
        // null here.
        showCommonSuccessMessage(response?.message)
        return response
    }

    /**
     * Cancels by IMEI alone, with no store id, and returns the response or null.
     */
    suspend fun cancelStockTransfer(
        imei: String
    ): CancelStockTransferResponse? {
        showLoading()
        val response: CancelStockTransferResponse? =
            when (val resources = inventoryRepository.cancelStockTransfer(imei)) {
                is Resources.Loading -> null
                is Resources.Success -> resources.response
                is Resources.Error -> {
                    // Same error chain as getSuppliers.
                    if (resources.throwable is NoInternetException || resources.throwable is NoConnectionException) {
                        hideLoading()
                        noInternet.value = true
                    } else if (resources.throwable is UnAuthenticatedException) {
                        hideLoading()
                        unAuthenticated.update { true }
                    } else {
                        resources.error?.let {
                            val gsonString = Gson().toJson(it)
                            val errorModel: DefaultErrorModel? = if (gsonString != null) {
                                try {
                                    Gson().fromJson(gsonString, DefaultErrorModel::class.java)
                                } catch (ex: Exception) {
                                    null
                                }
                            } else null
                            onApiError(errorModel)
                        } ?: run {
                            onError(resources.message, resources.errorCode)
                        }
                    }
                    null
                }
            }
        hideLoading()
        // A failed cancel passes null, so any message shown comes only from a successful response.
        showCommonSuccessMessage(response?.message)
        return response
    }

    /**
     * The uploadImage string goes to the repository unchanged. Only the nested extractedIMEIData
     * is returned, so callers get null both when the call fails and when a successful response has
     * no extracted data.
     */
    suspend fun extractImeiAndSerial(
        uploadImage: String
    ): ExtractIMEIResponse.ExtractedIMEIData? {
        showLoading()
        val response: ExtractIMEIResponse? =
            when (val resources = inventoryRepository.extractImeiAndSerialNumber(uploadImage)) {
                is Resources.Loading -> null
                is Resources.Success -> resources.response
                is Resources.Error -> {
                    // Same error chain as getSuppliers.
                    if (resources.throwable is NoInternetException || resources.throwable is NoConnectionException) {
                        hideLoading()
                        noInternet.value = true
                    } else if (resources.throwable is UnAuthenticatedException) {
                        hideLoading()
                        unAuthenticated.update { true }
                    } else {
                        resources.error?.let {
                            val gsonString = Gson().toJson(it)
                            val errorModel: DefaultErrorModel? = if (gsonString != null) {
                                try {
                                    Gson().fromJson(gsonString, DefaultErrorModel::class.java)
                                } catch (ex: Exception) {
                                    null
                                }
                            } else null
                            onApiError(errorModel)
                        } ?: run {
                            onError(resources.message, resources.errorCode)
                        }
                    }
                    null
                }
            }
        hideLoading()
        // The safe call unwraps the nested data, and a null response gives null here.
        return response?.extractedIMEIData
    }

    /**
     * Delegates straight to the base implementation with the same value, so every onApiError call
     * in this class, including those with a null model, behaves as the base class defines.
     */
    override fun <E> onApiError(error: E) {
        super.onApiError(error)
    }
}
