/*
 * Defines the order record kept in the local Room table "orders_table", together with the nested
 * value types it carries for the customer, device, stock unit, phone sale, instalment schedule and
 * cash price. Almost every field is nullable with a null or empty default, so a partly filled
 * order can be built with named arguments and later replaced through the generated copy().
 * `simDetails` is the only mutable property. `empty()` yields an order with a fixed negative id.
 */
package com.mivatia.pos.models.order

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.mivatia.pos.models.sim.SIMDetailsModel
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Entity(tableName = "orders_table")
data class LocalOrderModel(
    @PrimaryKey
    val id: Int = 0,
    val orderStartedOn: String? = null,
    val prospectId: ProspectId? = null,
    val orderId: String? = null,
    val deviceTags: String? = null,
    val device: Device? = null,
    val proratedAdvance: String? = null,
    val firstInstallmentDate: String? = null,
    val totalRepaymentAmount: String? = null,
    val totalTenure: Int? = null,
    val upfrontAmountPaid: Boolean? = null,
    val deviceActivated: Boolean? = null,
    val allControllerActivated: Boolean? = null,
    val skipAgreementUpload: Boolean? = null,
    val userSignedFileUploaded: Boolean? = null,
    val proratedAdvancePaid: Boolean? = null,
    val createdOn: String? = null,
    val installment: String? = null,
    val customOrderStatus: String? = null,
    val orderSrId: String? = null,
    val mRP: String? = null,
    val currencyPrefix: String? = null,
    val repaymentCompleted: Boolean? = null,
    val nextInstallmentDate: String? = null,
    val deviceStock: LocalDeviceStockModel? = null,
    val isApproved: Boolean? = false,
    val phoneSale: List<PhoneSale>? = emptyList(),
    var simDetails: List<SIMDetailsModel>? = emptyList(),
    val emiSchedule: List<EmiSchedule>? = emptyList(),
    val latestUniqueUpdatedAt: Long = 0,
    val onlinePaymentVendors: List<OnlinePaymentVendor>? = null,
    val pendingActivation: Boolean? = null,
    @SerializedName("total_payable_amount")
    val totalPayableAmount: String? = null,
    @SerializedName("total_upfront_amount")
    val totalUpfrontAmount: String? = null,
    val cashSale: CashPriceModel? = null,
    val mode: String? = null,
) {

    // `gender`, `middleName` and `saluation` are typed Any? without defaults, so every constructor
    // call must pass them, even as null.
    data class StoreManager(
        val id: Int? = null,
        val gender: Any?,
        val email: String? = null,
        val username: String? = null,
        val userType: String? = null,
        val superagentFullName: String? = null,
        val phNumber: String? = null,
        val fullName: String? = null,
        val firstName: String? = null,
        val lastName: String? = null,
        val middleName: Any?,
        val saluation: Any?,
        val managedBySuperagent: Int? = null,
        val photo: String? = null
    )

    // This is the only nested type marked for kotlinx.serialization, so a serializer is generated
    // for it alone. Its IMEI and status flags describe one stock unit.
    @Serializable
    data class LocalDeviceStockModel(
        val id: Int? = null,
        val serial: String? = null,
        val isProcessPending: Boolean? = null,
        val isSold: Boolean? = null,
        val isRepair: Boolean? = null,
        val isReturned: Boolean? = null,
        val imei1: String? = null,
        val imei2: String? = null
    )

    // Customer data attached to the order.
    data class ProspectId(
        val id: Int? = null,
        val firstName: String? = null,
        val lastName: String? = null,
        val email: String? = null,
        val gender: String? = null,
        val dateOfBirth: String? = null,
        val isEmailVerified: Boolean? = null,
        val isPhNumberVerified: Boolean? = null,
        val isWhatsappNumberVerified: Boolean? = null,
        val kycCompleted: Boolean? = null,
        val fullPhones: String? = null,
        val monthlyIncome: String? = null,
        val monthlySaving: String? = null,
        val monthlyInstallments: String? = null,
        val photo: String? = null,
        val leadType: String? = null
    ) {

        // `geom` is Any? with no default and must be passed explicitly.
        data class City(
            val id: Int? = null,
            val cityName: String? = null,
            val citySlug: String? = null,
            val geom: Any?,
            val status: Boolean? = null,
            val ccCode: Int? = null
        )
    }

    // The catalogue device sold in the order, with its manufacturer nested as `Oem`.
    data class Device(
        val id: Int? = null,
        val deviceType: String? = null,
        val oem: Oem? = null,
        val modelName: String? = null,
        val deviceSlug: String? = null,
        val aboutDevice: String? = null,
        val deviceSummary: String? = null,
        val photo: String? = null,
        val status: Boolean? = null
    ) {

        data class Oem(
            val id: Int? = null,
            val oemName: String? = null,
            val origin: Int? = null,
            val status: Boolean? = null
        )
    }

    // Hardware specification values, with `expandableStorage` left untyped as Any?.
    data class PhoneDeviceModel(
        val display: String? = null,
        val processor: String? = null,
        val android: Int? = null,
        val battery: Int? = null,
        val ram: Int? = null,
        val storage: Int? = null,
        val expandableStorage: Any? = null,
        val frontCamera: String? = null,
        val rearCamera: String? = null,
        val enabled4g: Boolean? = null,
        val enabled5g: Boolean? = null
    )

    // `currency` has no default and is non-null, so a package cannot be built without one.
    data class AppliedPackage(
        val id: Int? = null,
        val packageName: String? = null,
        val currency: Currency,
        val highRisk: Boolean? = null,
        val status: Boolean? = null
    ) {

        data class Currency(
            val id: Int? = null,
            val crPrefix: String? = null,
            val crCode: String? = null
        )
    }

    // One phone in the sale, with its IMEIs and the ids in `controller`.
    data class PhoneSale(
        val id: Int? = null,
        val deviceId: String? = null,
        val controllerMapped: Boolean? = null,
        val serial: String? = null,
        val imei: String? = null,
        val imei2: String? = null,
        val controller: List<Int>? = null
    )

    // One instalment. `id` and `srOrder` are required non-null ints. `fullyPaidDate` is Any? and
    // must be supplied.
    data class EmiSchedule(
        val id: Int,
        val srOrder: Int,
        val dueDate: String? = null,
        val isPaid: Boolean? = null,
        val payableAmount: String? = null,
        val fullyPaidDate: Any?
    )

    // Cash price with its currency prefix, held by `cashSale`.
    data class CashPriceModel(
        val crPrefix: String? = null,
        val cashPrice: Double? = null
    )

    companion object {
        /**
         * Every field except id keeps its default, so the result differs from a default-built
         * order only by id -1 instead of 0.
         */
        fun empty(): LocalOrderModel = LocalOrderModel(id = -1)
    }

}
