/*
 * Carries one order's details as Gson parses them, mapping snake_case JSON keys such as order_pk
 * onto properties for the order and its applied package.
 */
package com.mivatia.pos.models.order

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("order_pk")
    val orderPk: Long,
    @SerializedName("order_id")
    val orderId: String,
    @SerializedName("order_date")
    val orderDate: String,
    @SerializedName("applied_package_id")
    val appliedPackageId: Long,
    @SerializedName("applied_package_type")
    val appliedPackageType: String,
    @SerializedName("applied_package_name")
    val appliedPackageName: String
)
