/*
 * Describes the JSON shape of a paged order listing and turns each order into the app's local
 * models. RemoteOrderResponce wraps OrderPageData with a status flag and message, and its result
 * list holds RemoteOrderModel entries with nested device, customer, schedule, stock, controller
 * and pricing types. Data flows one way: a parsed RemoteOrderModel calls toLocalOrderModel, which
 * calls the nested converters for prospect, device and its oem, device stock, phone sales, EMI
 * schedule and cash price. Controller entries are converted separately through
 * ControllerData.toLocalModel, where the caller supplies the order id. No state is shared and no
 * call order is needed beyond parsing first.
 */
package com.mivatia.pos.models.order

import com.google.gson.annotations.SerializedName

/**
 * Top-level response envelope. status is a plain Boolean and cannot be null, while orderData,
 * message and statusCode are all nullable, so a caller must check orderData before reading the
 * page it carries.
 */
data class RemoteOrderResponce(

    @SerializedName("data") val orderData: OrderPageData?,
    @SerializedName("message") val message: String?,
    @SerializedName("status") val status: Boolean,
    @SerializedName("status_code") val statusCode: Int?
){
    /**
     * One page of orders. All four fields are nullable. A null result means no list was given at
     * all, which is not the same as an empty list of zero orders.
     */
    data class OrderPageData(
        @SerializedName("page") val page: Int?,
        @SerializedName("result") val result: List<RemoteOrderModel>?,
        @SerializedName("total_pages") val totalPages: Int?,
        @SerializedName("total_results") val totalResults: Int?
    )
    /**
     * One order as the server sends it. Amounts such as installmentAmount, upfrontAmount,
     * proratedAdvance, MRP and totalRepaymentAmount arrive as strings and stay strings, and
     * nothing here parses them into numbers. The keys follow the server's spelling exactly,
     * including the upper-case "MRP" and the camel-case "userSignedFileUploaded". Renaming a
     * Kotlin property therefore leaves parsing unchanged, but editing a key string changes which
     * JSON field is read. Flags like deviceActivated and upfrontAmountPaid are non-null Booleans,
     * while pendingActivation is nullable and so has three states: true, false or null.
     */
    data class RemoteOrderModel(
        @SerializedName("applied_package") val appliedPackage: AppliedPackage?,
        @SerializedName("controller_data") val controllerData: List<ControllerData>?,
        @SerializedName("created_on") val createdOn: String?,
        @SerializedName("currency_prefix") val currencyPrefix: String?,
        @SerializedName("custom_order_status") val customOrderStatus: String?,
        @SerializedName("device") val device: Device?,
        @SerializedName("device_activated") val deviceActivated: Boolean,
        @SerializedName("device_tags") val deviceTags: String?,
        @SerializedName("emi_schedule") val emiSchedule: List<EmiSchedule>?,
        @SerializedName("first_installment_date") val firstInstallmentDate: String?,
        @SerializedName("id") val id: Int,
        @SerializedName("installment") val installment: String?,
        @SerializedName("installment_amount") val installmentAmount: String?,
        @SerializedName("logs") val logs: List<Any>?,
        @SerializedName("MRP") val mRP: String?,
        @SerializedName("order_id") val orderId: String?,
        @SerializedName("order_sr_id") val orderSrId: String?,
        @SerializedName("order_started_on") val orderStartedOn: String?,
        @SerializedName("package") val packageX: Any?,
        @SerializedName("phone_device_model") val phoneDeviceModel: List<PhoneDeviceModel>,
        @SerializedName("phone_sale") val phoneSale: List<PhoneSale>?,
        @SerializedName("prorated_advance") val proratedAdvance: String?,
        @SerializedName("prorated_advance_paid") val proratedAdvancePaid: Boolean,
        @SerializedName("skip_agreement_upload") val skipAgreementUpload: Boolean,
        @SerializedName("userSignedFileUploaded") val userSignedFileUploaded: Boolean,
        @SerializedName("prospect_id") val prospectId: ProspectId?,
        @SerializedName("repayment_completed") val repaymentCompleted: Boolean,
        @SerializedName("store") val store: Any?,
        @SerializedName("store_manager") val storeManager: List<StoreManager>,
        @SerializedName("total_tenure") val totalTenure: Int?,
        @SerializedName("upfront_amount") val upfrontAmount: String?,
        @SerializedName("upfront_amount_paid") val upfrontAmountPaid: Boolean,
        @SerializedName("total_repayment_amount") val totalRepaymentAmount: String,
        @SerializedName("all_controller_activated") val allControllerActivated: Boolean,
        @SerializedName("next_installment_date") val nextInstallmentDate: String?,
        @SerializedName("device_stock") val deviceStock: DeviceStockModel?,
        @SerializedName("vendors_list") val onlinePaymentVendor: List<OnlinePaymentVendor> = emptyList(),
        @SerializedName("pending_activation") val pendingActivation: Boolean?,
        @SerializedName("latest_order_created_at") val latestOrderCreatedAt: Long?,
        @SerializedName("total_payable_amount") val totalPayableAmount: String?,
        @SerializedName("total_upfront_amount") val totalUpfrontAmount: String?,
        @SerializedName("cash_price") val cashPrice: CashPriceModel? = null,
        @SerializedName("mode") val mode: String? = null,
        @SerializedName("is_approved") val isApproved: Boolean = false
    ) {
        // Hardware specs for the sold model. Most entries are typed Any?, so Gson fills them with
        // whatever JSON type arrives: maps for objects, lists for arrays, Double for numbers, or
        // String and Boolean values. Only the 4G and 5G flags have a fixed type. This type has no
        // converter of its own.
        data class PhoneDeviceModel(
            @SerializedName("android") val android: Any?,
            @SerializedName("battery") val battery: Any?,
            @SerializedName("display") val display: Any?,
            @SerializedName("enabled_4g") val enabled4g: Boolean,
            @SerializedName("enabled_5g") val enabled5g: Boolean,
            @SerializedName("expandable_storage") val expandableStorage: Any?,
            @SerializedName("front_camera") val frontCamera: Any?,
            @SerializedName("processor") val processor: Any?,
            @SerializedName("ram") val ram: Any?,
            @SerializedName("rear_camera") val rearCamera: Any?,
            @SerializedName("storage") val storage: Any?
        )

        // One handset sold under the order, identified by serial and two IMEI strings. controller
        // is a non-null list of integer ids read from the "controller" key.
        data class PhoneSale(
            @SerializedName("controller") val controller: List<Int>,
            @SerializedName("controller_mapped") val controllerMapped: Boolean,
            @SerializedName("device_id") val deviceId: String?,
            @SerializedName("id") val id: Int?,
            @SerializedName("imei") val imei: String?,
            @SerializedName("imei2") val imei2: String?,
            @SerializedName("serial") val serial: String?
        ){
            /**
             * Copies all seven fields one to one, with no value transformed or defaulted.
             */
            fun toLocalModel():LocalOrderModel.PhoneSale{
                return LocalOrderModel.PhoneSale(
                    id=id,
                    deviceId=deviceId,
                    controllerMapped=controllerMapped,
                    serial=serial,
                    imei=imei,
                    imei2=imei2,
                    controller = controller
                )
            }
        }

        // One entry of the repayment schedule. id, srOrder and isPaid are non-null, dueDate and
        // payableAmount are strings, and fullyPaidDate is untyped, so it may hold a string, a
        // number or null depending on the payload.
        data class EmiSchedule(
            @SerializedName("id") val id: Int,
            @SerializedName("sr_order") val srOrder: Int,
            @SerializedName("due_date") val dueDate: String?,
            @SerializedName("fully_paid_date") val fullyPaidDate: Any?,
            @SerializedName("is_paid") val isPaid: Boolean,
            @SerializedName("payable_amount") val payableAmount: String?
        ) {
            /**
             * Copies all six fields unchanged, including the untyped fullyPaidDate. The entry's
             * place in the list is kept by the caller's map in toLocalOrderModel, not here.
             */
            fun toLocalEmiSchedule(): LocalOrderModel.EmiSchedule{
                return LocalOrderModel.EmiSchedule(
                    id = id,
                    srOrder = srOrder,
                    dueDate = dueDate,
                    isPaid = isPaid,
                    payableAmount = payableAmount,
                    fullyPaidDate = fullyPaidDate
                )
            }
        }
        // Stock record for the physical unit. Every property is nullable and defaults to null,
        // which gives the class a no-argument constructor. Gson builds the object through that
        // constructor, so a key missing from the JSON stays null.
        data class DeviceStockModel(
            @SerializedName("id") val id:Int?=null,
            @SerializedName("serial") val serial:String?=null,
            @SerializedName("is_process_pending") val isProcessPending:Boolean?=null,
            @SerializedName("is_sold") val isSold:Boolean?=null,
            @SerializedName("is_repair") val isRepair:Boolean?=null,
            @SerializedName("is_returned") val isReturned:Boolean?=null,
            @SerializedName("imei1") val imei1:String?=null,
            @SerializedName("imei2") val imei2:String?=null
        ){
            /**
             * Field-for-field copy of all eight values. The nullable flags stay nullable, so a
             * missing isSold is passed on as null, not turned into false.
             */
            fun toLocalModel():LocalOrderModel.LocalDeviceStockModel{
                return LocalOrderModel.LocalDeviceStockModel(
                    id=id,
                    serial = serial,
                    isProcessPending = isProcessPending,
                    isSold=isSold,
                    isRepair = isRepair,
                    isReturned = isReturned,
                    imei1=imei1,
                    imei2 = imei2
                )
            }
        }

        // Store staff attached to the order. gender, middleName, photo and saluation are untyped
        // (Any?), and managedBySuperagent is a nullable Int.
        data class StoreManager(
            @SerializedName("email") val email: String?,
            @SerializedName("first_name") val firstName: String?,
            @SerializedName("full_name") val fullName: String?,
            @SerializedName("gender") val gender: Any?,
            @SerializedName("id") val id: Int?,
            @SerializedName("last_name") val lastName: String?,
            @SerializedName("managed_by_superagent") val managedBySuperagent: Int?,
            @SerializedName("middle_name") val middleName: Any?,
            @SerializedName("ph_number") val phNumber: String?,
            @SerializedName("photo") val photo: Any?,
            @SerializedName("saluation") val saluation: Any?,
            @SerializedName("superagent_full_name") val superagentFullName: String?,
            @SerializedName("user_type") val userType: String?,
            @SerializedName("username") val username: String?
        )

        // The customer behind the order. city is a non-null nested object, and the email, phone,
        // WhatsApp and KYC flags are non-null Booleans. Monthly income, saving and instalments
        // come as strings, not numbers.
        data class ProspectId(
            @SerializedName("city") val city: City,
            @SerializedName("date_of_birth") val dateOfBirth: String?,
            @SerializedName("email") val email: String?,
            @SerializedName("first_name") val firstName: String?,
            @SerializedName("full_phones") val fullPhones: String?,
            @SerializedName("gender") val gender: String?,
            @SerializedName("id") val id: Int?,
            @SerializedName("is_email_verified") val isEmailVerified: Boolean,
            @SerializedName("is_ph_number_verified") val isPhNumberVerified: Boolean,
            @SerializedName("is_whatsapp_number_verified") val isWhatsappNumberVerified: Boolean,
            @SerializedName("kyc_completed") val kycCompleted: Boolean,
            @SerializedName("last_name") val lastName: String?,
            @SerializedName("middle_name") val middleName: Any?,
            @SerializedName("monthly_income") val monthlyIncome: String?,
            @SerializedName("monthly_installments") val monthlyInstallments: String?,
            @SerializedName("monthly_saving") val monthlySaving: String?,
            @SerializedName("photo") val photo: String?,
            @SerializedName("lead_type") val leadType: String?
        ){
            // Passes sixteen of the eighteen fields to the local prospect. city and middleName are
            // not given to the constructor, so the nested City is not converted on this path even
            // though it has its own converter.
            fun toLocalProspectIdrModel():LocalOrderModel.ProspectId{
                return LocalOrderModel.ProspectId(
                    id=id,
                    firstName = firstName,
                    lastName = lastName,
                    email=email,
                    gender=gender,
                    dateOfBirth=dateOfBirth,
                    isEmailVerified=isEmailVerified,
                    isPhNumberVerified=isPhNumberVerified,
                    isWhatsappNumberVerified = isWhatsappNumberVerified,
                    kycCompleted = kycCompleted,
                    fullPhones = fullPhones,
                    monthlyIncome = monthlyIncome,
                    monthlySaving = monthlySaving,
                    monthlyInstallments = monthlyInstallments,
                    photo = photo,
                    leadType = leadType
                )

            }
            // City record of the prospect. geom is untyped, so its shape depends on the payload,
            // and status is a non-null flag.
            data class City(
                @SerializedName("cc_code") val ccCode: Int?,
                @SerializedName("city_name") val cityName: String?,
                @SerializedName("city_slug") val citySlug: String?,
                @SerializedName("geom") val geom: Any?,
                @SerializedName("id") val id: Int?,
                @SerializedName("status") val status: Boolean
            ){
                /**
                 * Copies all six fields one to one, passing geom on as the same untyped value.
                 */
                fun toLocalOrderCity():LocalOrderModel.ProspectId.City{
                    return LocalOrderModel.ProspectId.City(
                        id = id,
                        cityName = cityName,
                        citySlug = citySlug,
                        geom = geom,
                        status = status,
                        ccCode = ccCode
                    )
                }
            }
        }

        // Catalogue entry for the phone model. oem is a non-null nested object and specPhoto is
        // untyped.
        data class Device(
            @SerializedName("about_device") val aboutDevice: String?,
            @SerializedName("device_slug") val deviceSlug: String?,
            @SerializedName("device_summary") val deviceSummary: String?,
            @SerializedName("device_type") val deviceType: String?,
            @SerializedName("id") val id: Int?,
            @SerializedName("model_name") val modelName: String?,
            @SerializedName("oem") val oem: Oem,
            @SerializedName("photo") val photo: String?,
            @SerializedName("spec_photo") val specPhoto:Any?,
            @SerializedName("status") val status: Boolean
        ) {
            /**
             * Manufacturer of the device. origin is a nullable Int and status a non-null flag.
             */
            data class Oem(
                @SerializedName("id") val id: Int?,
                @SerializedName("oem_name") val oemName: String?,
                @SerializedName("origin") val origin: Int?,
                @SerializedName("status") val status: Boolean
            ){
                /**
                 * Copies all four fields unchanged.
                 */
                fun toLocalOrderOem(): LocalOrderModel.Device.Oem{
                    return LocalOrderModel.Device.Oem(
                        id=id,
                        oemName=oemName,
                        origin=origin,
                        status=status
                    )
                }
            }

            /**
             * Builds the local device and converts oem through toLocalOrderOem in the same call,
             * so the result holds a local Oem rather than the remote one. Of the ten remote
             * fields, specPhoto is the only one not passed on.
             */
            fun toLocalOrderDevice(): LocalOrderModel.Device {
                return LocalOrderModel.Device(
                    id = id,
                    deviceType = deviceType,
                    oem = oem.toLocalOrderOem(),
                    modelName = modelName,
                    deviceSlug=deviceSlug,
                    aboutDevice=aboutDevice,
                    deviceSummary = deviceSummary,
                    photo = photo,
                    status = status
                )
            }
        }
        // Package applied to the order, with its currency and a highRisk flag. currency is a
        // non-null nested object. Neither this type nor Currency has a converter.
        data class AppliedPackage(
            @SerializedName("currency") val currency: Currency,
            @SerializedName("high_risk") val highRisk: Boolean,
            @SerializedName("id") val id: Int?,
            @SerializedName("package_name") val packageName: String?,
            @SerializedName("status") val status: Boolean
        ) {
            /**
             * Currency of the package. crCode and crPrefix are both nullable strings.
             */
            data class Currency(
                @SerializedName("cr_code") val crCode: String?,
                @SerializedName("cr_prefix") val crPrefix: String?,
                @SerializedName("id") val id: Int?
            )
        }

        // One controller record for the order, with enrollment code, QR image path, reference id
        // and a device status string. id is a non-null Int and controller a non-null nested
        // object.
        data class ControllerData(
            @SerializedName("controller") val controller: Controller,
            @SerializedName("device_status") val deviceStatus: String?,
            @SerializedName("enrollment_code") val enrollmentCode: String?,
            @SerializedName("id") val id: Int,
            @SerializedName("qr_img_path") val qrImgPath: String?,
            @SerializedName("reference_id") val referenceId: String?,
            @SerializedName("latest_controller_updated_at") val latestControllerUpdatedAt: Long?
        ) {
            /**
             * Vendor settings of a controller. allowedActions is a non-null list of action names,
             * and hasQrCode, unlockCodeInput and allowDeviceRemapping are non-null flags.
             */
            data class Controller(
                @SerializedName("allow_device_remapping") val allowDeviceRemapping: Boolean,
                @SerializedName("allowed_actions") val allowedActions: List<String>,
                @SerializedName("has_qr_code") val hasQrCode: Boolean,
                @SerializedName("id") val id: Int?,
                @SerializedName("status") val status: Boolean,
                @SerializedName("unlock_code_input") val unlockCodeInput: Boolean,
                @SerializedName("vendor_name") val vendorName: String?,
                @SerializedName("vendor_slug") val vendorSlug: String?
            ){
                /**
                 * Copies all eight fields into LocalControllerData.LocalController, passing
                 * allowedActions as given.
                 */
                fun toLocalModel(): LocalControllerData.LocalController{
                    return LocalControllerData.LocalController(
                        id=id,
                        vendorName=vendorName,
                        vendorSlug=vendorSlug,
                        allowedActions=allowedActions,
                        allowDeviceRemapping=allowDeviceRemapping,
                        hasQrCode=hasQrCode,
                        unlockCodeInput=unlockCodeInput,
                        status=status
                    )
                }
            }

            /**
             * Builds the local controller record. The remote object holds no order id, so the
             * caller supplies orderId and it is stored as localOrderId, which ties the record to
             * that order. A null latestControllerUpdatedAt becomes 0, not the current time used by
             * the order conversion. For example, null gives updatedAt 0, while 5 stays 5.
             */
            fun toLocalModel(orderId: Int):LocalControllerData{
                return LocalControllerData(
                    id = id,
                    localOrderId=orderId,
                    deviceStatus=deviceStatus,
                    referenceId=referenceId,
                    enrollmentCode=enrollmentCode,
                    qrImgPath=qrImgPath,
                    localController=controller.toLocalModel(),
                    updatedAt = latestControllerUpdatedAt?:0
                )
            }
        }

        // Cash price of the order. Its JSON key is "cash-price" with a hyphen, unlike the
        // underscore keys elsewhere, and the value is a Double rather than a string. Both
        // properties default to null, which gives a no-argument constructor, so missing keys stay
        // null.
        data class CashPriceModel(
            @SerializedName("cr_prefix") val crPrefix: String? = null,
            @SerializedName("cash-price") val cashPrice: Double? = null,
        ){
            /**
             * Copies both values unchanged. toLocalOrderModel reaches it through a safe call, so a
             * null cashPrice gives a null cashSale there.
             */
            fun toLocalModel(): LocalOrderModel.CashPriceModel {
                return LocalOrderModel.CashPriceModel(
                    crPrefix = crPrefix,
                    cashPrice = cashPrice
                )
            }
        }

        // Maps the network order to LocalOrderModel. appliedPackage, controllerData, storeManager,
        // phoneDeviceModel, logs, packageX, store and installmentAmount are not copied. A missing
        // latestOrderCreatedAt becomes System.currentTimeMillis() at the moment of the call.
        // Converting the same response twice can therefore give two different values, and such
        // orders count as the newest. phoneSale uses mapNotNull, so null entries are dropped and
        // the list can shrink: three items with one null give two local sales. emiSchedule uses
        // map, so size and position match the input. A null list stays null in both cases rather
        // than becoming empty.
        // onlinePaymentVendor is handed over as the same list, not copied.
        fun toLocalOrderModel():LocalOrderModel{
            // Each nullable nested object goes through a safe call: a null prospectId, device,
            // deviceStock or cashPrice gives null in the local order and no converter runs.
            // Scalars and strings pass through with the same values. Some values land under new
            // names: cashPrice becomes cashSale, latestOrderCreatedAt becomes
            // latestUniqueUpdatedAt, and onlinePaymentVendor becomes onlinePaymentVendors.
            return LocalOrderModel(
                id = id,
                orderSrId = orderSrId,
                orderStartedOn = orderStartedOn,
                prospectId = prospectId?.toLocalProspectIdrModel(),
                orderId = orderId,
                deviceTags = deviceTags,
                device = device?.toLocalOrderDevice(),
                proratedAdvance = proratedAdvance,
                firstInstallmentDate = firstInstallmentDate,
                totalRepaymentAmount = totalRepaymentAmount,
                totalTenure = totalTenure,
                upfrontAmountPaid = upfrontAmountPaid,
                deviceActivated = deviceActivated,
                allControllerActivated = allControllerActivated,
                skipAgreementUpload = skipAgreementUpload,
                userSignedFileUploaded = userSignedFileUploaded,
                proratedAdvancePaid = proratedAdvancePaid,
                createdOn = createdOn,
                installment = installment,
                customOrderStatus = customOrderStatus,
                mRP = mRP,
                currencyPrefix = currencyPrefix,
                repaymentCompleted = repaymentCompleted,
                nextInstallmentDate = nextInstallmentDate,
                deviceStock = deviceStock?.toLocalModel(),
                phoneSale = phoneSale?.mapNotNull { it?.toLocalModel() },
                emiSchedule = emiSchedule?.map { it.toLocalEmiSchedule() },
                latestUniqueUpdatedAt = latestOrderCreatedAt ?: System.currentTimeMillis(),
                onlinePaymentVendors = onlinePaymentVendor,
                pendingActivation = pendingActivation,
                totalPayableAmount = totalPayableAmount,
                totalUpfrontAmount = totalUpfrontAmount,
                cashSale = cashPrice?.toLocalModel(),
                mode = mode,
                isApproved = isApproved
            )
        }
    }
}
