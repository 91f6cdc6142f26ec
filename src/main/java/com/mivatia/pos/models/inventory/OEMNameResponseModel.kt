/*
 * One model code from that list; null when the model_code key is missing.
 */
package com.mivatia.pos.models.inventory

import com.google.gson.annotations.SerializedName

data class OEMNameResponseModel(
    @SerializedName("model_code")
    val modelCode: String?
)
