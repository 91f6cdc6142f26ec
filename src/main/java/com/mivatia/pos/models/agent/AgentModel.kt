/*
 * Holds an agent profile parsed from JSON by Gson into one AgentModel, with nested data classes
 * for allowed products, country, currency, stores, warehouses, service charges and assigned
 * stores. Each @SerializedName ties a property to its JSON key, so a Kotlin property can be
 * renamed freely, but editing the annotation string changes which key is read. The classes under
 * AssignedStore carry no annotations and name their properties after the snake_case keys
 * themselves. None of the classes contains logic.
 */
package com.mivatia.pos.models.agent

import com.google.gson.annotations.SerializedName

/**
 * Properties typed Any (city, locality, middleName) hold whatever Gson's object adapter builds for
 * that JSON value, such as a String, a Double, a map or null, so readers must check the runtime
 * type before using them. assignedStores, isWarehouseManager and isStoreManger have no annotation,
 * so their JSON keys come from the field names under the Gson instance's naming policy.
 */
data class AgentModel(
    @SerializedName("address")
    val address: String,
    @SerializedName("allow_to_create_sale_agent")
    val allowToCreateSaleAgent: Boolean,
    @SerializedName("allow_to_send_sms")
    val allowToSendSms: Boolean,
    @SerializedName("allowed_products")
    val allowedProducts: List<AllowedProduct>,
    @SerializedName("cc_code")
    val ccCode: CcCode,
    @SerializedName("city")
    val city: Any,
    @SerializedName("currency")
    val currency: Currency,
    @SerializedName("email")
    val email: String,
    @SerializedName("enable_service_bundle")
    val enableServiceBundle: Boolean,
    @SerializedName("first_name")
    val firstName: String,
    @SerializedName("full_name")
    val fullName: String,
    @SerializedName("gender")
    val gender: String?,
    @SerializedName("get_skip_status")
    val getSkipStatus: Boolean,
    @SerializedName("id")
    val id: Int,
    @SerializedName("last_name")
    val lastName: String,
    @SerializedName("locality")
    val locality: Any,
    @SerializedName("managed_by_superagent")
    val managedBySuperagent: String?,
    @SerializedName("middle_name")
    val middleName: Any,
    @SerializedName("ph_number")
    val phNumber: String,
    @SerializedName("photo")
    val photo: String?,
    @SerializedName("user_type")
    val userType: String,
    @SerializedName("username")
    val username: String,
    @SerializedName("enable_inventory_module")
    val enableInventoryModule: Boolean?,
    @SerializedName("universal_date_format")
    val universalDateFormat: String?,
    @SerializedName("mandetory_email_address")
    val mandatoryEmailAddress: Boolean,
    @SerializedName("require_manual_activation")
    val requireManualActivation: Boolean?,
    @SerializedName("stores")
    val stores: List<StoreModel>?,
    @SerializedName("enable_cash_sale_module")
    val enableCashSaleModule: Boolean?,
    @SerializedName("warehouses")
    val warehouses: List<WarehouseModel>?,

    val assignedStores: List<AssignedStore>,
    val isWarehouseManager: Boolean,
    val isStoreManger: Boolean,
    @SerializedName("serviceBundleCharges")
    val serviceBundleCharges: ServiceBundleCharges,
    @SerializedName("allow_edit_lead_info")
    val allowEditLeadInfo: Boolean? = false
) {
    // One entry of the allowed_products list, pairing a product id with its name.
    data class AllowedProduct(
        @SerializedName("id")
        val id: Int,
        @SerializedName("name")
        val name: String
    )

    // Country record from cc_code, holding two ISO code strings, the country name, its timezone as
    // plain text and a numeric id.
    data class CcCode(
        @SerializedName("cc_iso3_code")
        val ccIso3Code: String,
        @SerializedName("cc_iso_code")
        val ccIsoCode: String,
        @SerializedName("country_name")
        val countryName: String,
        @SerializedName("country_timezone")
        val countryTimezone: String,
        @SerializedName("id")
        val id: Int
    )

    // All four currency values are kept as raw strings; no formatting or lookup is done here.
    data class Currency(
        @SerializedName("ban_prefix")
        val banPrefix: String,
        @SerializedName("cr_code")
        val crCode: String,
        @SerializedName("cr_prefix")
        val crPrefix: String,
        @SerializedName("currency_name")
        val currencyName: String
    )

    // Every parameter has a default, so Kotlin gives this class a no-arg constructor; when
    // group_store is absent, groupStore stays null.
    data class StoreModel(
        @SerializedName("group_store")
        val groupStore: GroupStoreModel? = null
    )

    // id is a non-null Int, so a missing id key reads as 0, while a missing name or store_slug
    // gives null.
    data class GroupStoreModel(
        @SerializedName("id")
        val id: Int,
        @SerializedName("name")
        val name: String?,
        @SerializedName("store_slug")
        val storeSlug: String?
    )

    // isHub is nullable, so a missing is_hub yields null rather than false, and callers must treat
    // null as a separate case.
    data class WarehouseModel(
        @SerializedName("id")
        val id: Int,
        @SerializedName("name")
        val name: String,
        @SerializedName("is_hub")
        val isHub: Boolean? = null
    )

    // Both charges are Int, so a JSON value such as 12.5 makes Gson throw during parsing instead
    // of rounding.
    data class ServiceBundleCharges(
        @SerializedName("initial_charges")
        val initialCharges: Int,
        @SerializedName("service_charges")
        val serviceCharges: Int
    )


    // Here cc_code is an Int, unlike the outer CcCode object bound to the same key name.
    data class AssignedStore(
        val id: Int,
        val name: String,
        val store_slug: String,
        val photo: String?,
        val store_address: String,
        val store_locality: String,
        val geom: String,
        val order_prefix: String,
        val cc_code: Int,
        val cc_iso_code: String,
        val city: City,
        val city_slug: String,
        val store_manager: StoreManager,
        val ph_number: String?
    )

    // City record nested in an assigned store, holding its id, name and slug.
    data class City(
        val id: Int,
        val city_name: String,
        val city_slug: String
    )

    // A store manager's full name and list of balance entries.
    data class StoreManager(
        val full_name: String,
        val ban_detail: List<BanDetail>
    )

    // currency__cr_prefix keeps the double underscore because the property name itself is the JSON
    // key.
    data class BanDetail(
        val user: Int,
        val account_number: String,
        val currency__cr_prefix: String,
        val balance: Double
    )
}
