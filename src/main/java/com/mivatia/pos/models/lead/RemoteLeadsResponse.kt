/*
 * Models the paged lead list that Gson parses from the server and turns each lead into the local
 * lead model. Gson fills a RemoteLeadsResponse, whose data block holds the page counters and the
 * list of RemoteLeadModel entries. toLocalLeadList converts one entry and calls the mapper of each
 * nested City, CurrentEmployer and Product that is present. PreKycDetail entries are mapped on
 * their own through toLocalPreKycDocumentModel, which needs the prospect id from the caller. The
 * classes keep no state between calls, so the mappers can run in any order.
 */
package com.mivatia.pos.models.lead

import com.mivatia.pos.utils.Utils
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields by reflection, so Kotlin's non-null types are not checked during
 * parsing. If the data key is missing, leadsData holds null even though its type is non-nullable.
 * The same applies to id, created and updated on each lead. The status and message fields are only
 * carried here; nothing in this class reads them.
 */
data class RemoteLeadsResponse(
    @SerializedName("status") val status: Boolean?,
    @SerializedName("status_code") val statusCode: Int?,
    @SerializedName("message") val message: String?,
    @SerializedName("data") val leadsData: LeadPageData
) {
    /**
     * Paging counters as the server sends them, each of which may be null. The result list may
     * also be null rather than empty, so callers must handle both cases before they map the leads.
     */
    data class LeadPageData(
        @SerializedName("page") val page: Int?,
        @SerializedName("total_pages") val totalPages: Int?,
        @SerializedName("total_results") val totalResults: Int?,
        @SerializedName("result") val result: List<RemoteLeadModel>?
    )

    /**
     * Mirrors one lead record as received, one field per JSON key. Nested objects keep their
     * server shape until toLocalLeadList converts them. mappedAsCustomer and the geom and issued
     * or valid-till values are typed Any?, so Gson gives them generic maps, lists, strings or
     * doubles, whatever the JSON held.
     */
    data class RemoteLeadModel(
        @SerializedName("alt_number") val altNumber: String?,
        @SerializedName("alt_number_name") val altNumberName: String?,
        @SerializedName("alt_number_relation") val altNumberRelation: String?,
        @SerializedName("city") val city: City?,
        @SerializedName("city_name") val cityName: String?,
        @SerializedName("currency") val currency: String?,
        @SerializedName("current_employer") val currentEmployer: CurrentEmployer?,
        @SerializedName("customer_address") val customerAddress: String?,
        @SerializedName("customer_locality") val customerLocality: String?,
        @SerializedName("date_of_birth") val dateOfBirth: String?,
        @SerializedName("preKycDetails") val preKycDetails: List<PreKycDetail>?,
        @SerializedName("email") val email: String?,
        @SerializedName("employed_since") val employedSince: String?,
        @SerializedName("employee_type") val employeeType: String?,
        @SerializedName("first_name") val firstName: String?,
        @SerializedName("full_name") val fullName: String?,
        @SerializedName("full_phones") val fullPhones: String?,
        @SerializedName("gender") val gender: String?,
        @SerializedName("high_risk") val highRisk: Boolean?,
        @SerializedName("highest_education") val highestEducation: String?,
        @SerializedName("id") val id: Int,
        @SerializedName("is_alt_number_verified") val isAltNumberVerified: Boolean?,
        @SerializedName("is_email_verified") val isEmailVerified: Boolean?,
        @SerializedName("is_ph_number_verified") val isPhNumberVerified: Boolean?,
        @SerializedName("is_whatsapp_number_verified") val isWhatsappNumberVerified: Boolean?,
        @SerializedName("kyc_completed") val kycCompleted: Boolean?,
        @SerializedName("last_name") val lastName: String?,
        @SerializedName("marital_status") val maritalStatus: String?,
        @SerializedName("middle_name") val middleName: String?,
        @SerializedName("monthly_income") val monthlyIncome: Double?,
        @SerializedName("monthly_installments") val monthlyInstallments: Double?,
        @SerializedName("monthly_saving") val monthlySaving: Double?,
        @SerializedName("occupation_sector_name") val occupationSectorName: String?,
        @SerializedName("occupation_type") val occupationType: Int?,
        @SerializedName("otp_verified") val otpVerified: Boolean?,
        @SerializedName("ph_number") val phNumber: String?,
        @SerializedName("photo") val photo: String?,
        @SerializedName("prospect_lead_id") val prospectLeadId: Int?,
        @SerializedName("title") val title: String?,
        @SerializedName("total_dependents") val totalDependents: Int?,
        @SerializedName("upfront_payment_paid") val upfrontPaymentPaid: Boolean?,
        @SerializedName("whatsapp_number") val whatsappNumber: String?,
        @SerializedName("working_details") val workingDetails: String?,
        @SerializedName("mapped_as_customer") val mappedAsCustomer: Any?,
        @SerializedName("created") val created: String,
        @SerializedName("updated") val updated: String,
        @SerializedName("requried_cerdit_analysis") val requriedCerditAnalysis: Boolean?,
        @SerializedName("assigned_to_sale_agent") val assignedToSaleAgent: String?,
        @SerializedName("product") val product: Product?,
        @SerializedName("latest_unique_updated_at") val latestUniqueUpdatedAt: Long?,
        @SerializedName("lead_type") val leadType: String?
    ) {
        // Server city record nested in a lead. Only geom has a loose type, and it is re-encoded to
        // text when the city is mapped.
        data class City(
            @SerializedName("cc_code") val ccCode: Int?,
            @SerializedName("city_name") val cityName: String?,
            @SerializedName("city_slug") val citySlug: String?,
            @SerializedName("geom") val geom: Any?,
            @SerializedName("id") val id: Int?,
            @SerializedName("status") val status: Boolean?
        ) {
            /**
             * Returns the local city with the same values. The exception is geom, which is turned
             * back into a JSON string so the local model can store it as text.
             */
            fun toLocalCityModel(): LocalLeadModel.City {
                // Each call builds a new Gson instance. If geom is null, toJson gives the
                // four-character string "null" rather than a null value. A geom parsed as the
                // number 3 comes back as "3.0", because Gson reads untyped numbers as doubles.
                return LocalLeadModel.City(
                    ccCode, cityName, citySlug, Gson().toJson(geom), id, status
                )
            }
        }

        // The employer's city and sector are held as integer ids, not as nested objects.
        data class CurrentEmployer(
            @SerializedName("address") val address: String?,
            @SerializedName("business_name") val businessName: String?,
            @SerializedName("city") val city: Int?,
            @SerializedName("email") val email: String?,
            @SerializedName("employer_sector") val employerSector: Int?,
            @SerializedName("id") val id: Int?,
            @SerializedName("ph_number") val phNumber: String?,
            @SerializedName("whatsapp_number") val whatsappNumber: String?
        ) {
            /**
             * Copies every field unchanged into the local employer model.
             */
            fun toLocalCurrentEmployerModel(): LocalLeadModel.CurrentEmployer {
                // The arguments are positional, so their order must match the parameter order of
                // LocalLeadModel.CurrentEmployer. Several neighbouring parameters share a type,
                // such as address and businessName, which are both String, or the phone fields. A
                // swap there would still compile and would quietly exchange the values.
                return LocalLeadModel.CurrentEmployer(
                    address, businessName, city, email, employerSector, id, phNumber, whatsappNumber
                )
            }
        }

        // Product attached to a lead. All three fields are nullable and are mapped as they are.
        data class Product(
            @SerializedName("product_id") val productId: Int?,
            @SerializedName("product_mode") val productMode: String?,
            @SerializedName("product_name") val productName: String?
        ) {
            /**
             * Copies the product fields into the local product model. The order of the positional
             * arguments must match the local constructor.
             */
            fun toLocalProductModel(): LocalLeadModel.Product {
                return LocalLeadModel.Product(
                    productId, productMode, productName
                )
            }
        }

        // One pre-KYC document from the preKycDetails list. createdBy and recipient are non-null
        // in Kotlin, but as with every Gson-filled field this is not checked when the JSON is
        // parsed.
        data class PreKycDetail(
            @SerializedName("kyc_front") val kycFront: String?,
            @SerializedName("kyc_back") val kycBack: String?,
            @SerializedName("kyc_serial_number") val kycSerialNumber: String?,
            @SerializedName("issued_date") val issuedDate: String?,
            @SerializedName("issued_by") val issuedBy: Any?,
            @SerializedName("kyc_valid_till") val kycValidTill: Any?,
            @SerializedName("kyc_type") val kycType: KycType?,
            @SerializedName("created_by") val createdBy: Long,
            @SerializedName("session_key") val sessionKey: String?,
            @SerializedName("extracted_data") val extractedData: Any?,
            @SerializedName("recipient") val recipient: String
        ) {
            /**
             * The document type rules that travel with each pre-KYC entry, given as flags that say
             * which parts the document requires.
             */
            data class KycType(
                @SerializedName("id") val id: Long,
                @SerializedName("document_type") val documentType: String,
                @SerializedName("req_back") val reqBack: Boolean,
                @SerializedName("req_front") val reqFront: Boolean,
                @SerializedName("req_valid_till") val reqValidTill: Boolean,
                @SerializedName("req_serial_number") val reqSerialNumber: Boolean,
                @SerializedName("ocr_verify") val ocrVerify: Boolean
            ) {
                /**
                 * The return type is fully qualified because the nested class is also named
                 * KycType and would otherwise shadow the package-level KycType.
                 */
                fun toLocalKycTypeModel(): com.mivatia.pos.models.lead.KycType {
                    // Copies the id, the document type and the five flags in order, and the order
                    // must match the constructor of the package-level KycType.
                    return com.mivatia.pos.models.lead.KycType(
                        id, documentType, reqBack, reqFront, reqValidTill, reqSerialNumber, ocrVerify
                    )
                }
            }
            /**
             * The caller supplies prospectLeadId, because a pre-KYC entry does not carry the id of
             * the lead it belongs to. This mapper does not copy extractedData.
             */
            fun toLocalPreKycDocumentModel(prospectLeadId: Int): LocalPreKycDetail {
                // issuedBy and kycValidTill go through toString(). A null becomes the text "null",
                // and a JSON number such as 5 becomes "5.0". kycType is mapped only when it is
                // present, and otherwise stays null.
                return LocalPreKycDetail(
                    kycFront = kycFront,
                    kycBack = kycBack,
                    kycSerialNumber = kycSerialNumber,
                    issuedDate = issuedDate,
                    issuedBy = issuedBy.toString(),
                    kycValidTill = kycValidTill.toString(),
                    kycType = kycType?.toLocalKycTypeModel(),
                    createdBy = createdBy,
                    sessionKey = sessionKey,
                    recipient = recipient,
                    prospectId = prospectLeadId
                )
            }
        }

        // Maps one server lead to the local model. preKycDetails and mappedAsCustomer are not
        // carried over. Nested objects are converted only when present, and null stays null. The
        // two date fields are rewritten through Utils.convertDateString into universalDateFormat,
        // while created and updated are kept as received.
        fun toLocalLeadList(universalDateFormat: String): LocalLeadModel {
            // Uses named arguments, so the order does not matter here. prospectLeadId falls back
            // to the lead's own id: with prospect_lead_id missing and id 42, the local record gets
            // 42. A missing latest_unique_updated_at is stored as 0, so the local value is never
            // null.
            return LocalLeadModel(
                id = id,
                altNumber = altNumber,
                altNumberName = altNumberName,
                altNumberRelation = altNumberRelation,
                cityName = cityName,
                currency = currency,
                customerAddress = customerAddress,
                customerLocality = customerLocality,
                dateOfBirth = Utils.convertDateString(dateOfBirth, universalDateFormat),
                email = email,
                employedSince = Utils.convertDateString(employedSince, universalDateFormat),
                employeeType = employeeType,
                firstName = firstName,
                fullName = fullName,
                fullPhones = fullPhones,
                gender = gender,
                highRisk = highRisk,
                highestEducation = highestEducation,
                isAltNumberVerified = isAltNumberVerified,
                isEmailVerified = isEmailVerified,
                isPhNumberVerified = isPhNumberVerified,
                isWhatsappNumberVerified = isWhatsappNumberVerified,
                kycCompleted = kycCompleted,
                lastName = lastName,
                maritalStatus = maritalStatus,
                middleName = middleName,
                monthlyInstallments = monthlyInstallments,
                monthlyIncome = monthlyIncome,
                monthlySaving = monthlySaving,
                occupationSectorName = occupationSectorName,
                occupationType = occupationType,
                otpVerified = otpVerified,
                phNumber = phNumber,
                photo = photo,
                prospectLeadId = prospectLeadId?.toInt() ?: id,
                title = title,
                totalDependents = totalDependents,
                upfrontPaymentPaid = upfrontPaymentPaid,
                whatsappNumber = whatsappNumber,
                workingDetails = workingDetails,
                created = created,
                updated = updated,
                requriedCerditAnalysis = requriedCerditAnalysis,
                currentEmployer = currentEmployer?.toLocalCurrentEmployerModel(),
                city = city?.toLocalCityModel(),
                assignedToSaleAgent = assignedToSaleAgent,
                product = product?.toLocalProductModel(),
                latestUniqueUpdatedAt = latestUniqueUpdatedAt ?: 0,
                leadType = leadType
            )
        }
    }

}
