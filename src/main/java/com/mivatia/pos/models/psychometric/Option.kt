/*
 * Holds an option id with its value string, read from the keys "id" and "value".
 */
package com.mivatia.pos.models.psychometric

import com.google.gson.annotations.SerializedName

data class Option(
    @SerializedName("id") val id: Int,
    @SerializedName("value") val value: String
)
