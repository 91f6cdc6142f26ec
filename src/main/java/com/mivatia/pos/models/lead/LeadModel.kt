/*
 * Holds one sales lead as a Gson data class whose fields carry snake_case JSON keys, with every
 * field nullable and defaulting to null so a partial lead can be built. Its companion object
 * builds leads from two sources: a list of extracted key/value pairs, which fills only four
 * personal fields, and a LocalLeadModel, which fills most fields and flattens nested objects into
 * ids and values into strings.
 */
package com.mivatia.pos.models.lead

import com.mivatia.pos.models.kyc.ExtractedDataResponse
import com.google.gson.annotations.SerializedName

/**
 * Some Kotlin names differ from their JSON keys, such as assignedAgent for assigned_to_sale_agent.
 * Employer, occupation type, city and product are Int ids, while income, dependents, installments
 * and savings are Strings. Null defaults let callers pass only the fields they know by name.
 */
data class LeadModel(
    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("assigned_to_sale_agent")
    val assignedAgent: String? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("first_name")
    val firstName: String? = null,

    @SerializedName("middle_name")
    val middleName: String? = null,

    @SerializedName("last_name")
    val lastName: String? = null,

    @SerializedName("gender")
    val gender: String? = null,

    @SerializedName("date_of_birth")
    val dateOfBirth: String? = null,

    @SerializedName("marital_status")
    val maritalStatus: String? = null,

    @SerializedName("highest_education")
    val highestEducation: String? = null,
    //#Employment
    @SerializedName("current_employer")
    val currentEmployer: Int? = null,

    @SerializedName("employed_since")
    val employedSince: String? = null,

    @SerializedName("occupation_type")
    val occupationType: Int? = null,

    @SerializedName("employee_type")
    val employeeType: String? = null,

    @SerializedName("monthly_income")
    val monthlyIncome: String? = null,

    @SerializedName("total_dependents")
    val totalDependents: String? = null,

    //#Existing Loans
    @SerializedName("existing_loan")
    val existingLoan: String? = null,

    @SerializedName("monthly_installments")
    val monthlyInstallments: String? = null,
    @SerializedName("monthly_saving")
    val monthlySaving: String? = null,

    @SerializedName("ph_number")
    val phNumber: String? = null,

    @SerializedName("whatsapp_number")
    val whatsappNumber: String? = null,

    //#Alt Contact
    @SerializedName("alt_number")
    val altNumber: String? = null,

    @SerializedName("alt_number_name")
    val altNumberName: String? = null,

    @SerializedName("alt_number_relation")
    val altNumberRelation: String? = null,

    @SerializedName("email")
    val email: String? = null,

    @SerializedName("customer_address")
    val customerAddress: String? = null,

    @SerializedName("customer_locality")
    val customerLocality: String? = null,

    @SerializedName("city")
    val city: Int? = null,

    @SerializedName("session_key")
    val sessionKey: String? = null,

    @SerializedName("product")
    val product: Int? = null


    ) {

    companion object {
        /**
         * Matches keys by exact string equality, so any other key in the list, such as
         * middle_name, is ignored.
         */
        fun fromListOfProspectData(extractedData: List<ExtractedDataResponse.ExtractedData>): LeadModel {

            // If a key appears more than once, firstOrNull keeps the earliest entry; a missing key
            // leaves that field null, and an empty list gives a lead with every field null.
            val firstName = extractedData.firstOrNull { it.key == "first_name" }?.value
            val lastName = extractedData.firstOrNull { it.key == "last_name" }?.value
            val dateOfBirth = extractedData.firstOrNull { it.key == "date_of_birth" }?.value
            val gender = extractedData.firstOrNull { it.key == "gender" }?.value

            // Named arguments are used because the four values sit far apart in the constructor;
            // all other fields keep their null defaults.
            return LeadModel(
                firstName = firstName,
                lastName = lastName,
                gender = gender,
                dateOfBirth = dateOfBirth,
            )

        }


        /**
         * A null input returns null rather than an empty lead. The lead id comes from
         * prospectLeadId, and assignedAgent, existingLoan and sessionKey are never set here, so
         * they stay null.
         */
        fun fromLocalLeadModel(model: LocalLeadModel?): LeadModel? {
            return model?.let {
                // Nested employer, city and product objects become their ids, and a null object
                // gives a null id. The four numeric-style fields pass through toString, so an Int
                // 2500 in the local model becomes "2500".
                LeadModel(
                    id = it.prospectLeadId,
                    title = it.title,
                    firstName = it.firstName,
                    middleName = it.middleName,
                    lastName = it.lastName,
                    dateOfBirth = it.dateOfBirth,
                    gender = it.gender,
                    highestEducation = it.highestEducation,
                    currentEmployer = it.currentEmployer?.id,
                    employedSince = it.employedSince,
                    occupationType = it.occupationType,
                    employeeType = it.employeeType,
                    monthlyIncome = it.monthlyIncome?.toString(),
                    totalDependents = it.totalDependents?.toString(),
                    monthlyInstallments = it.monthlyInstallments?.toString(),
                    monthlySaving = it.monthlySaving?.toString(),
                    whatsappNumber = it.whatsappNumber,
                    altNumber = it.altNumber,
                    altNumberName = it.altNumberName,
                    altNumberRelation = it.altNumberRelation,
                    email = it.email,
                    customerAddress = it.customerAddress,
                    customerLocality = it.customerLocality,
                    city = it.city?.id,
                    maritalStatus = it.maritalStatus,
                    product = it.product?.productId,
                    phNumber = it.phNumber

                )
            }
        }

    }


}
