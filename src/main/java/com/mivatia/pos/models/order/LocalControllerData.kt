/*
 * Holds a controller record stored in the controller_table Room table, tied to an order through
 * localOrderId, with device status, enrollment and QR details and a nested vendor description.
 */
package com.mivatia.pos.models.order

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "controller_table")
data class LocalControllerData(
    @PrimaryKey
    val id: Int = 0,
    val localOrderId: Int,
    val deviceStatus: String? = null,
    val referenceId: String? = null,
    val enrollmentCode: String? = null,
    val qrImgPath: String? = null,
    val localController: LocalController,
    val updatedAt: Long = 0
) {
    /**
     * Every vendor field is nullable and defaults to null.
     */
    data class LocalController(
        val id: Int? = null,
        val vendorName: String? = null,
        val vendorSlug: String? = null,
        val allowedActions: List<String>? = null,
        val allowDeviceRemapping: Boolean? = null,
        val hasQrCode: Boolean? = null,
        val unlockCodeInput: Boolean? = null,
        val status: Boolean? = null,
    )
}
