/*
 * Order loading states: no id received, fetch in progress, or fetch finished with a possibly null
 * order.
 */
package com.mivatia.pos.models.order

interface OrderResources {
    object OrderIdNotReceived : OrderResources
    object FetchingOrder : OrderResources
    data class DataFetched(val orderDetail: LocalOrderModel?) : OrderResources
}
