/*
 * Unannotated login-style envelope whose data is the package-level Data, holding only the access
 * token and expiry.
 */
package com.mivatia.pos.models.login

data class Temp(
    val data: Data,
    val message: String,
    val status: Boolean,
    val status_code: Int
)
