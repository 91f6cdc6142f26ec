/*
 * Holds one order record read from JSON by Gson: each @SerializedName maps a snake_case key onto a
 * Kotlin property, and unannotated properties such as id, device, logs, store and
 * signedAggrementfile are matched by their own names. Nested records use the ProspectId, Device,
 * AppliedPackage, PhoneDeviceModel, StoreManager and VendorsList types. Money amounts arrive as
 * strings, so arithmetic needs parsing first.
 */
package com.mivatia.pos.models.payment

import com.google.gson.annotations.SerializedName

/**
 * Gson does not call this constructor, so a key absent from the JSON leaves its property null even
 * where the type is non-null. Any and List<Any> properties receive Gson's generic values: maps,
 * lists, strings, booleans and Double numbers. Renaming a property or editing an annotation
 * changes which JSON key fills it.
 */
data class Result(
    val id: Long,
    @SerializedName("order_started_on")
    val orderStartedOn: String,
    @SerializedName("prospect_id")
    val prospectId: ProspectId,
    @SerializedName("order_id")
    val orderId: String,
    @SerializedName("device_tags")
    val deviceTags: String,
    val device: Device,
    @SerializedName("package")
    val package_field: Any?,
    @SerializedName("emi_schedule")
    val emiSchedule: List<Any>,
    @SerializedName("installment_amount")
    val installmentAmount: String,
    @SerializedName("upfront_amount")
    val upfrontAmount: String,
    @SerializedName("bundle_deposite")
    val bundleDeposite: String,
    @SerializedName("prorated_advance")
    val proratedAdvance: String,
    @SerializedName("first_installment_date")
    val firstInstallmentDate: String,
    @SerializedName("total_tenure")
    val totalTenure: Long,
    @SerializedName("applied_package")
    val appliedPackage: AppliedPackage,
    @SerializedName("phone_device_model")
    val phoneDeviceModel: List<PhoneDeviceModel>,
    @SerializedName("upfront_amount_paid")
    val upfrontAmountPaid: Boolean,
    val logs: List<Any>,
    @SerializedName("device_activated")
    val deviceActivated: Boolean,
    @SerializedName("phone_sale")
    val phoneSale: List<Any>,
    @SerializedName("prorated_advance_paid")
    val proratedAdvancePaid: Boolean,
    @SerializedName("created_on")
    val createdOn: String,
    val installment: String,
    @SerializedName("custom_order_status")
    val customOrderStatus: String,
    @SerializedName("order_sr_id")
    val orderSrId: String,
    @SerializedName("MRP")
    val mrp: String,
    val store: Any?,
    @SerializedName("store_manager")
    val storeManager: List<StoreManager>,
    @SerializedName("device_model")
    val deviceModel: List<Any>,
    val signedAggrementfile: Any?,
    val userSignedFileUploaded: Boolean,
    @SerializedName("enable_service_bundle")
    val enableServiceBundle: Boolean,
    @SerializedName("bundle_deposite_paid")
    val bundleDepositePaid: Boolean,
    @SerializedName("currency_prefix")
    val currencyPrefix: String,
    @SerializedName("total_repayment_amount")
    val totalRepaymentAmount: String,
    @SerializedName("all_controller_activated")
    val allControllerActivated: Boolean,
    @SerializedName("display_aggrement")
    val displayAggrement: Boolean,
    @SerializedName("vendors_list")
    val vendorsList: List<VendorsList>,
    @SerializedName("cash_payment_allowed")
    val cashPaymentAllowed: Boolean,
    @SerializedName("controller_data")
    val controllerData: List<Any>
)
