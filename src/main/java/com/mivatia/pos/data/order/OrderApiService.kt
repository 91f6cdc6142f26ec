/*
 * Retrofit declarations for the order endpoints: refunding a payment, listing orders page by page,
 * fetching one order by lead id, approving an order manually and deleting one. Each method is a
 * suspend call that sends the caller's Authorization header unchanged and returns the raw Retrofit
 * Response, so callers must check success and read any error body themselves. The companion's path
 * templates get their {placeholders} filled from the matching @Path arguments.
 */
package com.mivatia.pos.data.order

import com.mivatia.pos.models.order.ApproveOrderResponse
import com.mivatia.pos.models.order.DeleteOrderRequest
import com.mivatia.pos.models.order.DeleteOrderResponse
import com.mivatia.pos.models.order.PaymentRefundResponse
import com.mivatia.pos.models.order.RemoteOrderResponce
import com.mivatia.pos.models.order.RemoteSingleOrderResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface OrderApiService {
    companion object {
        const val DOWNLOAD_RECEIPT = "v3/download-receipt/{id}/"
        private const val PAYMENT_REFUND = "v3/refund/lead/{leadId}/order/{orderId}/payment/{paymentId}/"
        private const val GET_ORDER_ENDPOINT = "v3/get_lead_sale_order/"
        private const val GET_ORDER_SALE_ENDPOINT = "v3/get_lead_sale_order/{id}"
        private const val GET_ORDER_CASH_SALE_ENDPOINT = "v3/cash_sale_order-details/{id}/"
        private const val APPROVE_ORDER = "v3/activate_order_manually/{id}/"
        private const val DELETE_ORDER = "v3/fixed-order/"
    }


    /**
     * Sends a POST with no body; the lead, order and payment ids all travel in the path.
     */
    @POST(PAYMENT_REFUND)
    suspend fun postRefund(
        @Header("Authorization") token: String,
        @Path("leadId") leadId: Int,
        @Path("orderId") orderId: String,
        @Path("paymentId") paymentId: Long,
    ): Response<PaymentRefundResponse>

    /**
     * Retrofit leaves out query parameters whose value is null, so search and approval_pending go
     * out only when set; for example getOrdersLeads(token, page = 2) requests
     * page=2&recent=true&s=15&includeCashSale=true.
     */
    @GET(GET_ORDER_ENDPOINT)
    suspend fun getOrdersLeads(
        @Header("Authorization") token: String,
        @Query("page") page: Int,
        @Query("recent") recent: Boolean = true,
        @Query("s") size: Int = 15,
        @Query("search") search: String? = null,
        @Query("approval_pending") approvalPending: Boolean? = null,
        @Query("includeCashSale") includeCashSale: Boolean = true,
    ): Response<RemoteOrderResponce>

    @GET(GET_ORDER_SALE_ENDPOINT)
    suspend fun getOrderByLeadId(
        @Header("Authorization") token: String,
        @Path("id") id: Int,
    ): Response<RemoteSingleOrderResponse>


    @POST(APPROVE_ORDER)
    suspend fun approveOrder(
        @Header("Authorization") token: String,
        @Path("id") id: String,
    ) : Response<ApproveOrderResponse>

    @HTTP(method = "DELETE", path = DELETE_ORDER, hasBody = true)
    suspend fun deleteOrder(
        @Header("Authorization") token: String,
        @Body deleteOrderRequest: DeleteOrderRequest,
    ): Response<DeleteOrderResponse>


}
