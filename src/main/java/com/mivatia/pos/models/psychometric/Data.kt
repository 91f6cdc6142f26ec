/*
 * Without SerializedName, the JSON keys must be exactly device_count and message.
 */
package com.mivatia.pos.models.psychometric

data class Data(
    val device_count: Int,
    val message: String
)
