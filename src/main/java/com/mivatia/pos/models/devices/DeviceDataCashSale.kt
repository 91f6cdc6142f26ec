/*
 * Describes a cash-sale offer for a device as read from JSON. A top-level record holds prices, a
 * validity date and a super agent id, and nests the device with its maker and specs, the currency,
 * and the linked packages. Gson maps each snake_case key to its property through @SerializedName.
 * Every property is nullable and defaults to null, so a key missing from the payload leaves that
 * field null, and each reader must null-check before use.
 */
package com.mivatia.pos.models.devices

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * cashPrice, settlementPrice and validTillDate are kept as raw strings, so the caller must parse
 * them before doing any arithmetic or date comparison. cashSalePackageId holds a list of package
 * objects, not a single id.
 */
@Serializable
data class DeviceDataCashSale(
    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("device")
    val device: DeviceModelCashSale? = null,

    @SerializedName("device_tags")
    val deviceTags: String? = null,

    @SerializedName("cash_sale_package_id")
    val cashSalePackageId: List<CashSalePackageId>? = null,

    @SerializedName("cash_price")
    val cashPrice: String? = null,

    @SerializedName("settlement_price")
    val settlementPrice: String? = null,

    @SerializedName("valid_till_date")
    val validTillDate: String? = null,

    @SerializedName("super_agent")
    val superAgent: Int? = null,

    @SerializedName("currency")
    val currency: Currency? = null,
) {
    /**
     * The device arrives as a nested object, and its oem and phoneInformations are nested objects
     * in turn.
     */
    @Serializable
    data class DeviceModelCashSale(
        @SerializedName("id")
        val id: Int? = null,

        @SerializedName("device_type")
        val deviceType: String? = null,

        @SerializedName("oem")
        val oem: Oem? = null,

        @SerializedName("model_name")
        val modelName: String? = null,

        @SerializedName("device_slug")
        val deviceSlug: String? = null,

        @SerializedName("about_device")
        val aboutDevice: String? = null,

        @SerializedName("device_summary")
        val deviceSummary: String? = null,

        @SerializedName("phone_informations")
        val phoneInformations: PhoneInformations? = null,

        @SerializedName("photo")
        val photo: String? = null,

        @SerializedName("status")
        val status: Boolean? = null,
    ) {
        /**
         * The hardware figures are bare integers with no unit in the type, while android is text.
         */
        @Serializable
        data class PhoneInformations(
            @SerializedName("ram")
            val ram: Int? = null,

            @SerializedName("storage")
            val storage: Int? = null,

            @SerializedName("battery")
            val battery: Int? = null,

            @SerializedName("android")
            val android: String? = null,

            )

        /**
         * origin is stored as an integer, not a name.
         */
        @Serializable
        data class Oem(
            @SerializedName("id")
            val id: Int? = null,

            @SerializedName("oem_name")
            val oemName: String? = null,

            @SerializedName("origin")
            val origin: Int? = null,

            @SerializedName("status")
            val status: Boolean? = null,

            )
    }

    /**
     * Every currency field is text, and none carries a numeric rate.
     */
    @Serializable
    data class Currency(

        @SerializedName("currency_name")
        val currencyName: String? = null,

        @SerializedName("cr_prefix")
        val crPrefix: String? = null,

        @SerializedName("ban_prefix")
        val banPrefix: String? = null,

        @SerializedName("cr_code")
        val crCode: String? = null,
    )

    /**
     * One package entry, in which both id and name may be null.
     */
    @Serializable
    data class CashSalePackageId(
        @SerializedName("id")
        val id: Int? = null,

        @SerializedName("name")
        val name: String? = null,
    )
}
