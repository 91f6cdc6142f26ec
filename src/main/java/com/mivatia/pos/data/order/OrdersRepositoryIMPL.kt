/*
 * Serves orders to the app from a Room cache, syncing with the order API when asked. The paged
 * methods build Pagers over DAO paging sources, and a refresh adds a remote mediator that fills
 * the cache from the network. getOrderByLeadId fetches remote orders and writes the changed order
 * and controller rows before reading the cached row. Approve, refund and delete go straight to the
 * API. Every API call passes through apiHandlerWithoutAuth, which adds the stored agent token and
 * turns each outcome into a Resources value instead of throwing.
 */
package com.mivatia.pos.data.order

import android.util.Log

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import com.mivatia.pos.R
import com.mivatia.pos.base.common.RepositoryHelper
import com.mivatia.pos.data.devices.DeviceRepository
import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.models.common.DefaultErrorModel
import com.mivatia.pos.models.order.ApproveOrderResponse
import com.mivatia.pos.models.order.DeleteOrderRequest
import com.mivatia.pos.models.order.DeleteOrderResponse
import com.mivatia.pos.models.order.LocalOrderModel
import com.mivatia.pos.models.order.PaymentRefundResponse
import com.mivatia.pos.models.order.RemoteOrderResponce
import com.mivatia.pos.room.MyRoomDataBase
import com.mivatia.pos.utils.UnAuthenticatedException
import com.google.gson.Gson

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

import retrofit2.Response

/**
 * The Room database is the only data source the paging flows read from; the API service and
 * mediator factory only write into it.
 */
class OrdersRepositoryIMPL constructor(
    private val ordersRemoteMediatorFactory: OrdersRemoteMediatorFactory,
    private val database: MyRoomDataBase,
    private val orderApiService: OrderApiService,
    private val repositoryHelper: RepositoryHelper,
    private val deviceRepository: DeviceRepository
) : OrderRepository {

    /**
     * With refresh set, the mediator built with (query, false) loads network pages into Room, and
     * the paging source shows them. Without it, only cached rows are paged. Pages and the first
     * load hold 15 rows, and prefetchDistance 1 asks for the next page when the list is one item
     * from its end. The factory lambda builds a new paging source each time the old one is
     * invalidated.
     */
    @OptIn(ExperimentalPagingApi::class)
    override suspend fun getRecentOrders(query: String, refresh: Boolean): Flow<PagingData<LocalOrderModel>> {
        return if (refresh) {
            Pager(
                config = PagingConfig(
                    pageSize = 15,
                    prefetchDistance = 1,
                    enablePlaceholders = true,
                    initialLoadSize = 15
                ),
                remoteMediator = ordersRemoteMediatorFactory.create(query, false),
                pagingSourceFactory = { database.getOrderListDao().pagingSource(query) }
            ).flow
        } else {
            Pager(
                config = PagingConfig(
                    pageSize = 15,
                    prefetchDistance = 1,
                    enablePlaceholders = true,
                    initialLoadSize = 15
                ),
                pagingSourceFactory = { database.getOrderListDao().pagingSource(query) }
            ).flow
        }
    }

    /**
     * Reads the row back after inserting it, so the caller gets the stored form; null if the
     * lookup by id string finds nothing.
     */
    override suspend fun saveOrderDetails(order: RemoteOrderResponce.RemoteOrderModel): LocalOrderModel? {
        val dao = database.getOrderListDao()
        dao.insertOrder(order.toLocalOrderModel())
        return dao.getOrderById(order.id.toString())
    }

    /**
     * Same paging setup as getRecentOrders, but over the not-approved source, with the mediator
     * built with true.
     */
    @OptIn(ExperimentalPagingApi::class)
    override suspend fun getRecentOrdersNotApproved(query: String, refresh: Boolean): Flow<PagingData<LocalOrderModel>> {
        return if (refresh) {
            Pager(
                config = PagingConfig(
                    pageSize = 15,
                    prefetchDistance = 1,
                    enablePlaceholders = true,
                    initialLoadSize = 15
                ),
                remoteMediator = ordersRemoteMediatorFactory.create(query, true),
                pagingSourceFactory = { database.getOrderListDao().pagingSourceNotApproved(query) }
            ).flow
        } else {
            Pager(
                config = PagingConfig(
                    pageSize = 15,
                    prefetchDistance = 1,
                    enablePlaceholders = true,
                    initialLoadSize = 15
                ),
                pagingSourceFactory = { database.getOrderListDao().pagingSourceNotApproved(query) }
            ).flow
        }
    }

    override suspend fun getOrderByLeadId(leadId: Int, refresh: Boolean): LocalOrderModel? {
        val ordersDao = database.getOrderListDao()
        val deviceDao = database.getDevicesDao()

        if (refresh) {
            // The Error case also covers a missing agent token, so a refresh without a token falls
            // back to the cache.
            when (val response = apiHandlerWithoutAuth { agentToken -> orderApiService.getOrderByLeadId(agentToken, leadId) }) {
                is Resources.Error -> {
                    // On refresh, a failed request falls through to the cached row below.
                }

                is Resources.Success -> {
                    // The DAO reads and writes in the sync run on the IO dispatcher.
                    withContext(Dispatchers.IO) {
                        // A null orderData skips the sync. A null result list stops the sync
                        // early, and null entries in the list are dropped.
                        response.response.orderData?.let { orderData ->
                            val orders = (orderData.result ?: return@withContext ordersDao.getOrderByLeadId(leadId)).filterNotNull()
                            orders.forEach { remote ->
                                val local = remote.toLocalOrderModel()
                                ordersDao.getOrderById(local.id.toString())
                                    .run {
                                        // A stored row that is missing counts as -1. The order is
                                        // rewritten when it is missing, when it is older by
                                        // latestUniqueUpdatedAt (e.g. stored 100 < remote 120), or
                                        // when it is not equal to the remote one. Its controllers
                                        // are deleted first, so only the ones re-added below
                                        // remain.
                                        if (((this?.latestUniqueUpdatedAt
                                                ?: -1L) < local.latestUniqueUpdatedAt) || this != local
                                        ) {
                                            Log.e("http", "Saving Order Data to local: ")
                                            deviceDao.deleteControllersOfOrderId(local.id)
                                            ordersDao.insertOrder(local)
                                        }
                                    }
                                // Controllers are linked to local.id, and null entries are
                                // dropped. Each is written when missing (counts as -1), older by
                                // updatedAt, or not equal to the stored one.
                                remote.controllerData?.mapNotNull {
                                    it?.toLocalModel(local.id)
                                }?.forEach {
                                    deviceDao.getControllerWithId(it.id)
                                        .run {
                                            if (((this?.updatedAt ?: -1) < it.updatedAt) || this != it)
                                                deviceDao.addController(it)
                                        }
                                }
                                // Payment history is requested only when orderId is neither null
                                // nor blank.
                                local.orderId?.let {
                                    if (it.isNotBlank())
                                        deviceRepository.paymentHistory(leadId, it, local.id, true)
                                }
                            }
                        }
                        return@withContext ordersDao.getOrderByLeadId(leadId)
                    }
                }
                else -> {}
            }
        }
        // Without refresh, or when the refresh failed, the cached row is read.
        return withContext(Dispatchers.IO) {
            // This read also runs after a successful refresh, so the result shows the rows just
            // written.
            database.getOrderListDao().getOrderByLeadId(leadId)
        }
    }

    /**
     * Reads the cache only and makes no network call.
     */
    override suspend fun getOrderByOrderId(orderId: String): LocalOrderModel? =
        database.getOrderListDao().getOrderById(orderId)

    /**
     * Changes the local row only; nothing is sent to the server.
     */
    override suspend fun updateOrder(localOrderModel: LocalOrderModel) {
        database.getOrderListDao().updateOrder(localOrderModel)
    }

    /**
     * Returns the API result without touching the cache.
     */
    override suspend fun approveOrder(orderId: String): Resources<ApproveOrderResponse, DefaultErrorModel> {
        return apiHandlerWithoutAuth { agentToken -> orderApiService.approveOrder(agentToken, orderId) }
    }

    override suspend fun paymentRefund(leadId: Int, orderId: String, paymentId: Long): Resources<PaymentRefundResponse, DefaultErrorModel> {
        return apiHandlerWithoutAuth { agentToken -> orderApiService.postRefund(agentToken, leadId, orderId, paymentId) }
    }

    /**
     * The cached row, keyed by crnSaleOrder, is deleted only after the server reports success. On
     * failure the error is returned and the cache is left as it was.
     */
    override suspend fun deleteOrder(deleteOrderRequest: DeleteOrderRequest): Resources<DeleteOrderResponse, DefaultErrorModel> {
        val message = apiHandlerWithoutAuth { agentToken -> orderApiService.deleteOrder(agentToken, deleteOrderRequest) }
        if (message is Resources.Success) {
            withContext(Dispatchers.IO) {
                database.getOrderListDao().deleteOrder(deleteOrderRequest.crnSaleOrder)
            }
        }
        return message
    }

    // Runs an API call with the stored agent token and maps the HTTP result to a Resources value.
    private suspend fun <T> apiHandlerWithoutAuth(call: suspend (String) -> Response<T>): Resources<T, DefaultErrorModel> {
        val helper = repositoryHelper
        return try {
            // With no stored token, a 401 Error with UnAuthenticatedException is returned and no
            // request is sent.
            val agentToken = helper.sharedPrefHelper.agentToken
                ?: return Resources.Error(
                    null,
                    helper.stringProvider.getString(R.string.unauthenticated),
                    UnAuthenticatedException(),
                    401
                )
            val response = call(agentToken)
            // Success needs a 2xx status and a non-null body. A 2xx with no body falls to the
            // status mapping below and ends in the else branch.
            if (response.isSuccessful && response.body() != null) {
                return Resources.Success(response.body()!!)
            }
            // 401 and 404 get fixed localized messages and ignore any error body.
            when (response.code()) {
                401 -> Resources.Error(
                    null,
                    helper.stringProvider.getString(R.string.unauthenticated),
                    UnAuthenticatedException(),
                    response.code()
                )

                404 -> Resources.Error(
                    null,
                    helper.stringProvider.getString(R.string.resource_not_found),
                    null,
                    response.code()
                )

                else -> {
                    // The error body is read once into a string, which is then used for both
                    // parsing and the message.
                    val errorBody = response.errorBody()?.string()
                    if (errorBody != null) {
                        // A body that is not valid DefaultErrorModel JSON gives a null model, but
                        // the raw body is still kept as the message.
                        val errorModel: DefaultErrorModel? = try {
                            Gson().fromJson(errorBody, DefaultErrorModel::class.java)
                        } catch (e: Exception) {
                            null
                        }
                        try {
                            Resources.Error(errorModel, errorBody, null, response.code())
                        } catch (e: Exception) {
                            Log.e(helper.TAG, "checkResponse: " + e.message, e)
                            Resources.Error(null, helper.simplifyErrorMessage(e), null, response.code())
                        }
                    } else {
                        // With no error body at all, the generic something-went-wrong string is
                        // used.
                        Resources.Error(
                            null,
                            helper.stringProvider.getString(R.string.something_went_wrong),
                            null,
                            response.code()
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception, such as a network or parsing failure, becomes status 500 with a
            // simplified message and the exception attached.
            Log.e(helper.TAG, "apiHandlerWithoutAuth: " + e.message, e)
            Resources.Error(null, helper.simplifyErrorMessage(e), e, 500)
        }
    }
}
