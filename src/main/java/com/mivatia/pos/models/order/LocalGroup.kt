/*
 * Pairs an order's string id with a currency prefix and name.
 */
package com.mivatia.pos.models.order

data class LocalGroup(
    val orderSrId: String,
    val currencyPrefix: String,
    val currencyName: String
) {}
