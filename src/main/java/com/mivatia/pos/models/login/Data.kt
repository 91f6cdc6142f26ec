/*
 * Plain holder of an access token and its expiry, named to match the JSON keys directly.
 */
package com.mivatia.pos.models.login

data class Data(
    val access: String,
    val access_expires_at: Int
)
