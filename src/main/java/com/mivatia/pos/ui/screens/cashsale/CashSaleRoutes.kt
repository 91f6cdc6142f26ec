/*
 * Defines the cash-sale screens as serializable route values. Each subclass carries the arguments
 * its destination needs, such as the lead ID and, for the device steps, the chosen device, package
 * and optional IMEI check result. A companion lookup maps a subclass's simple name back to a
 * route.
 */
package com.mivatia.pos.ui.screens.cashsale

import com.mivatia.pos.models.devices.DeviceDataCashSale
import com.mivatia.pos.models.inventory.VerifyImeiModel
import kotlinx.serialization.Serializable
import me.pushy.sdk.lib.jackson.annotation.JsonCreator

@Serializable
sealed class CashSaleRoutes {
    companion object {
        /**
         * Scans the sealed subclasses for a matching simple name. The first call throws if none
         * matches, and objectInstance yields an instance only for object subclasses, otherwise
         * null.
         */
        @JsonCreator
        @JvmStatic
        fun findBySimpleClassName(simpleName: String): CashSaleRoutes? =
            CashSaleRoutes::class
                .sealedSubclasses
                .first { it.simpleName == simpleName }
                .objectInstance
    }

    @Serializable
    data class LeadDetails(val leadID : Int) : CashSaleRoutes()
    @Serializable
    data class OrderDetails(val leadId: Int, val orderId: Int? = null) : CashSaleRoutes()

    @Serializable
    data class PaymentPage(val leadId: Int,val saleOrderId: Int,val isFromOrderScreen: Boolean = false) : CashSaleRoutes()

    @Serializable
    data class CreateLead(val isEditable : Boolean, val leadId: Int? = null,
                          val recipient: String? = null, val sessionKey: String? = null
    ) : CashSaleRoutes()

    @Serializable
    data class ChooseDevice(val leadId: Int) : CashSaleRoutes()

    @Serializable
    data class DeviceDetails( val leadId: Int, val deviceDetails : DeviceDataCashSale, val selectedPackage : DeviceDataCashSale.CashSalePackageId,val inventoryModel: VerifyImeiModel?) : CashSaleRoutes()

    @Serializable
    data class EnrollPage(val leadId: Int, val deviceDetails: DeviceDataCashSale, val selectedPackage: DeviceDataCashSale.CashSalePackageId,val inventoryModel: VerifyImeiModel?) : CashSaleRoutes()

}
