/*
 * Payment mode id and type, matched by Gson to same-named keys.
 */
package com.mivatia.pos.models.devices

data class PaymentMode(
        val id: Int,
        val type: String,
)
