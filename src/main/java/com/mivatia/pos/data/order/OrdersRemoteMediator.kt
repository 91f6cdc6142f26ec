/*
 * Feeds a Paging 3 pager with orders: each load asks the order API for one page, filtered by the
 * search text and the approval flag, and writes the result into Room, where the pager's local
 * source reads it. A refresh always requests page 1, and an append requests the page after the one
 * stored in the `page` field. That field is shared between calls and is updated only after a
 * successful response. Errors at every stage become `Resources.Error` and then
 * `MediatorResult.Error`. Saved rows are replaced only when the server's `latestUniqueUpdatedAt`
 * is newer.
 */
package com.mivatia.pos.data.order

import android.util.Log
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import com.mivatia.pos.R
import com.mivatia.pos.base.common.RepositoryHelper
import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.models.common.DefaultErrorModel
import com.mivatia.pos.models.order.LocalOrderModel
import com.mivatia.pos.models.order.RemoteOrderResponce
import com.mivatia.pos.room.MyRoomDataBase
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.utils.UnAuthenticatedException
import com.google.gson.Gson
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import java.io.IOException

/**
 * `query` and `onlyNotApproved` are supplied per mediator through assisted injection and are sent
 * unchanged with every page request; the other dependencies come from the graph.
 */
class OrdersRemoteMediator @AssistedInject constructor(
    private val retrofit: Retrofit,
    private val repositoryHelper: RepositoryHelper,
    private val database: MyRoomDataBase,
    private val sharedPrefHelper: SharedPrefHelper,

    @Assisted private val query: String,
    @Assisted private val onlyNotApproved: Boolean
) : RemoteMediator<Int, LocalOrderModel>() {

    /**
     * The API service is built once for each mediator instance and reused for every load.
     */
    private val ordersApiService = retrofit.create(OrderApiService::class.java)
    /**
     * Holds the last page number the server confirmed. It starts at 0, and it stays 0 until a
     * successful response sets it. For example, if the refresh returns page 1, the first append
     * asks for page 2.
     */
    private var page = 0
    override suspend fun initialize(): InitializeAction {
        // Makes the pager run a REFRESH load as soon as it starts, so each new mediator begins by
        // requesting page 1.
        return InitializeAction.LAUNCH_INITIAL_REFRESH
    }

    override suspend fun load(loadType: LoadType, state: PagingState<Int, LocalOrderModel>): MediatorResult {

        return try {
            Log.d(TAG, "load is called : $loadType")
            // `loadKey` only signals whether this is an append: it is null for a refresh and the
            // last loaded item otherwise. The item's contents are never read.
            val loadKey = when (loadType) {
                LoadType.REFRESH -> null
                // Prepend never calls the network. Pages are only added at the end.
                LoadType.PREPEND ->
                    return MediatorResult.Success(endOfPaginationReached = false)
                LoadType.APPEND -> {
                    // With no item loaded yet there is nothing to append after, so the load
                    // finishes without a request.
                    val lastItem = state.lastItemOrNull() ?: return MediatorResult.Success(endOfPaginationReached = false)
                    lastItem
                }
            }

            Log.d(TAG, "Getting result for page - ${loadKey}")

            val responce: Resources<RemoteOrderResponce, DefaultErrorModel> = withContext(Dispatchers.IO) {
                try {
                    // Without a stored token the block returns a 401 error right away and sends no
                    // request. `return@withContext` leaves only the IO block, and the result is
                    // then mapped like any other error.
                    val agentToken = repositoryHelper.sharedPrefHelper.getAgentToken()
                        ?: return@withContext Resources.Error(
                            errorModel = null,
                            message = repositoryHelper.stringProvider.getString(R.string.unauthenticated),
                            code = 401,
                            throwable = UnAuthenticatedException()
                        )

                    // A refresh always asks for the first page without resetting the stored page
                    val requestPage = if (loadKey != null) {
                        // The counter comes from the last successful response, so appends after
                        // page 3 ask for page 4; a failed request leaves it, and its retry asks
                        // for the same page.
                        page + 1
                    } else {
                        1
                    }


                    val response = ordersApiService
                        .getOrdersLeads(
                            token = agentToken,
                            page = requestPage,
                            search = query,
                            approvalPending = onlyNotApproved
                        )

                    // A 2xx status with a null body does not count as success. It falls through to
                    // the status-code branches below.
                    if (response.isSuccessful && response.body() != null) {
                        Resources.Success(response.body()!!)
                    } else {
                        when (response.code()) {
                            401 -> {
                                Resources.Error(
                                    errorModel = null,
                                    message = repositoryHelper.stringProvider.getString(R.string.unauthenticated),
                                    code = response.code(),
                                    throwable = UnAuthenticatedException()
                                )
                            }

                            404 -> {
                                Resources.Error(
                                    errorModel = null,
                                    message = repositoryHelper.stringProvider.getString(R.string.resource_not_found),
                                    code = response.code()
                                )
                            }

                            else -> {
                                // For a successful status with an empty body, Retrofit's error
                                // body is null, so the generic "something went wrong" message is
                                // used.
                                val error = response.errorBody()?.string()
                                    ?: return@withContext Resources.Error(
                                        errorModel = null,
                                        message = repositoryHelper.stringProvider.getString(R.string.something_went_wrong),
                                        code = response.code()
                                    )
                                // The raw error text is kept as the message even when it does not
                                // parse into `DefaultErrorModel`; in that case only `errorModel`
                                // is null.
                                try {
                                    val errorModel = try {
                                        val gson: Gson = Gson()
                                        gson.fromJson(
                                            error, DefaultErrorModel::class.java
                                        )
                                    } catch (e: Exception) {
                                        null
                                    }

                                    Resources.Error(
                                        errorModel = errorModel,
                                        message = error,
                                        code = response.code()
                                    )
                                } catch (e: Exception) {
                                    Log.e(repositoryHelper.TAG, "checkResponse: ${e.message}", e)
                                    Resources.Error(
                                        errorModel = null,
                                        message = repositoryHelper.simplifyErrorMessage(e),
                                        code = response.code()
                                    )
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any exception thrown in the IO block, such as a network failure, is reported
                    // with code 500 and keeps the exception as the throwable.
                    Log.e(repositoryHelper.TAG, "apiHandlerWithoutAuth: ${e.message}", e)
                    Resources.Error(
                        errorModel = null,
                        message = repositoryHelper.simplifyErrorMessage(e),
                        code = 500,
                        throwable = e
                    )
                }
            }

            // Maps the resource to a paging result. When a message is present it is wrapped in a
            // new `IOException`, so the original throwable (for example
            // `UnAuthenticatedException`) does not reach the pager. The throwable is passed on
            // only when the message is null.
            when (responce) {
                is Resources.Error -> {
                    MediatorResult.Error(
                        if (responce.message != null) {
                            IOException(responce.message)
                        } else {
                            responce.throwable ?: IOException()
                        }
                    )
                }

                is Resources.Loading -> MediatorResult.Error(throwable = IOException())
                is Resources.Success -> {

                    // If `orderData` is null the counter stays as it was, so a later append asks
                    // for the same page again.
                    responce.response.orderData?.let {
                        // The server's page number overwrites the local counter; if it is missing,
                        // an append moves the counter to the page it asked for.
                        page = it.page ?: if (loadKey != null) page + 1 else page
                    }

                    val orderListDao = database.getOrderListDao()


                    val devicesDao = database.getDevicesDao()

                    // All inserts from one page run in a single transaction, so either the whole
                    // page is saved or none of it is.
                    database.withTransaction {
                        responce.response.orderData?.result?.let { result ->

                            for (
                            remoteOrderModel in result
                            ) {
                                // Null entries, and entries whose conversion returns null, are
                                // skipped without stopping the loop.
                                val orderModel = remoteOrderModel?.toLocalOrderModel() ?: continue
                                val savedOrder = orderListDao.getOrderById(orderModel.id.toString())
                                // An order that is not stored yet compares as -1, so it is
                                // inserted whenever its timestamp is above -1. For example, with a
                                // stored value of 100, a remote value of 120 replaces the row,
                                // while a remote value of 100 takes the else branch.
                                val currentTime = savedOrder?.latestUniqueUpdatedAt ?: -1

                                if (currentTime < orderModel.latestUniqueUpdatedAt) {
                                    orderListDao.insertOrder(orderModel)
                                    remoteOrderModel.controllerData?.let { controllerData ->
                                        for (deviceModel in controllerData) {
                                            val controllerModel = deviceModel?.toLocalModel(orderModel.id) ?: continue
                                            devicesDao.addController(controllerModel)
                                        }
                                    }
                                } else {
                                    // Stored order is up to date; only add controllers when none are stored yet
                                    remoteOrderModel.controllerData?.let { controllerData ->

                                        if (controllerData.isNotEmpty()) {

                                            // Looks up the controllers already stored for this
                                            // order. Server controllers are added only when this
                                            // lookup returns none, which keeps an unchanged order
                                            // from receiving duplicate controllers.
                                            val allControllers = devicesDao.getAllControllersFromOrderId(remoteOrderModel.id)

                                            if (allControllers.isEmpty()) {

                                                controllerData.forEach {
                                                    it?.let { ctrlData ->
                                                        val controllerChildModel = ctrlData.toLocalModel(orderModel.id) ?: return@let
                                                        devicesDao.addController(
                                                            controllerChildModel
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Pagination ends when the server's page equals its total pages. For example,
                    // page 5 of 5 ends it and page 3 of 5 does not. If `orderData` or both of its
                    // fields are null, the two nulls compare equal and pagination also ends.
                    MediatorResult.Success(
                        responce.response.orderData?.totalPages == responce.response.orderData?.page
                    )
                }
            }

        } catch (e: Exception) {
            // Exceptions thrown outside the IO block, including Room and model-conversion
            // failures, are logged and returned as a mediator error instead of propagating.
            Log.e(TAG, "load: ${e.message}", e)
            MediatorResult.Error(e)
        }
    }

    companion object {
        /**
         * Tag used by `Log` calls made directly in this class; the IO block logs under
         * `repositoryHelper.TAG` instead.
         */
        private const val TAG = "OrdersRemoteMediator"
    }
}
