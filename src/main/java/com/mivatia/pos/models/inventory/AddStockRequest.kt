package com.mivatia.pos.models.inventory

import com.google.gson.annotations.SerializedName

/**
 * Sent as the JSON body of add_device_stock; an empty imei2 is sent as "".
 */
data class AddStockRequest(
    @SerializedName("purchase_order_id")
    val purchaseOrderId: String?,
    @SerializedName("model_code")
    val modelCode: String?,
    @SerializedName("specification_id")
    val specificationId: Int?,
    @SerializedName("serial_number")
    val serialNumber: String,
    @SerializedName("imei")
    val imei: String,
    @SerializedName("imei2")
    val imei2: String,
    @SerializedName("warehouse_id")
    val warehouseId: Int?
)
