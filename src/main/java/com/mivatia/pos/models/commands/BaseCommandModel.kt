/*
 * Generic Gson command envelope with an action name, a title, a message and a data payload typed
 * Any.
 */
package com.mivatia.pos.models.commands

import com.google.gson.annotations.SerializedName

data class BaseCommandModel(
    @SerializedName("action") val action: String?,
    @SerializedName("data") val data: Any?,
    @SerializedName("title") val title: String?,
    @SerializedName("message") val message: String?
)
