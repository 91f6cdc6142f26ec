/*
 * Sets the contract between order screens and order data: paged lists of local orders, lookups of
 * single orders, local updates, and the remote actions (refund, approve, delete). Those remote
 * actions return Resources holding either the success body or a DefaultErrorModel.
 */
package com.mivatia.pos.data.order

import androidx.paging.PagingData
import com.mivatia.pos.data.resource.Resources
import com.mivatia.pos.models.common.DefaultErrorModel
import com.mivatia.pos.models.order.ApproveOrderResponse
import com.mivatia.pos.models.order.DeleteOrderRequest
import com.mivatia.pos.models.order.DeleteOrderResponse
import com.mivatia.pos.models.order.LocalOrderModel
import com.mivatia.pos.models.order.PaymentRefundResponse
import com.mivatia.pos.models.order.RemoteOrderResponce
import kotlinx.coroutines.flow.Flow

interface OrderRepository {

    /**
     * Returns a Flow of pages; refresh is passed through to the implementation.
     */
    suspend fun getRecentOrders(
        query: String = "",
        refresh: Boolean
    ): Flow<PagingData<LocalOrderModel>>


    suspend fun getRecentOrdersNotApproved(
        query: String = "",
        refresh: Boolean
    ): Flow<PagingData<LocalOrderModel>>

    /**
     * refresh defaults to true; the result is null when no order is found.
     */
    suspend fun getOrderByLeadId(leadId: Int,refresh: Boolean = true): LocalOrderModel?

    suspend fun getOrderByOrderId(orderId: String): LocalOrderModel?


    suspend fun updateOrder(localOrderModel: LocalOrderModel)


    suspend fun paymentRefund(
        leadId: Int,
        orderId: String,
        paymentId: Long,
    ): Resources<PaymentRefundResponse, DefaultErrorModel>


    suspend fun approveOrder(orderId: String): Resources<ApproveOrderResponse, DefaultErrorModel>


    suspend fun deleteOrder(deleteOrderRequest: DeleteOrderRequest): Resources<DeleteOrderResponse, DefaultErrorModel>

    /**
     * Takes one order from the remote listing response and returns its local model, or null.
     */
    suspend fun saveOrderDetails(
        order: RemoteOrderResponce.RemoteOrderModel,
    ): LocalOrderModel?

}
