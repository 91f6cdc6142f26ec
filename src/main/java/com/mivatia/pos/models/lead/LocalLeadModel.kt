/*
 * Keeps lead records in a local Room table, one row per lead, so a lead can be built, saved and
 * read back on the device. Almost every field is nullable with a null default, so a record can be
 * created from whatever data is at hand. The nested City, CurrentEmployer and Product classes are
 * held as single fields; they are not marked @Embedded, so Room does not split them into separate
 * columns.
 */
package com.mivatia.pos.models.lead

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With autoGenerate, an id of 0 (the default) counts as unset, and Room gives the row a new key on
 * insert. latestUniqueUpdatedAt is the only non-null field besides id and starts at 0.
 */
@Entity(tableName = "leads_table")
data class LocalLeadModel(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val altNumber: String? = null,
    val altNumberName: String? = null,
    val altNumberRelation: String? = null,
    val cityName:String? = null,
    val currency:String? = null,
    val customerAddress:String? = null,
    val customerLocality: String? = null,
    val dateOfBirth:String? = null,
    val email:String? = null,
    val employedSince:String? = null,
    val employeeType:String? = null,
    val firstName:String? = null,
    val fullName:String? = null,
    val fullPhones:String? = null,
    val gender:String? = null,
    val highRisk:Boolean? = null,
    val highestEducation:String? = null,
    val isAltNumberVerified:Boolean? = null,
    val isEmailVerified:Boolean? = null,
    val isPhNumberVerified:Boolean? = null,
    val isWhatsappNumberVerified:Boolean? = null,
    val kycCompleted:Boolean? = null,
    val lastName:String? = null,
    val maritalStatus:String? = null,
    val middleName:String? = null,
    val monthlyIncome:Double? = null,
    val monthlyInstallments:Double? = null,
    val monthlySaving:Double? = null,
    val occupationSectorName:String? = null,
    val occupationType:Int? = null,
    val otpVerified:Boolean? = null,
    val phNumber:String? = null,
    val photo:String? = null,
    val prospectLeadId:Int? = null,
    val title:String? = null,
    val totalDependents:Int? = null,
    val upfrontPaymentPaid:Boolean? = null,
    val whatsappNumber:String? = null,
    val workingDetails:String? = null,
    val created:String? = null,
    val updated:String? = null,
    val sortingTimestamp:String? = null,
    val requriedCerditAnalysis:Boolean? = null,
    val currentEmployer: CurrentEmployer? = null,
    val city: City? = null,
    val assignedToSaleAgent:String? = null,
    val product: Product? = null,
    val latestUniqueUpdatedAt : Long = 0L,
    val leadType : String? = null
) {

    companion object {
        /**
         * Builds a record with every field at its default except id, which is set to -1.
         */
        fun empty() =  LocalLeadModel(id = -1)
    }

    // Holds city data as nullable fields, each defaulting to null.
    data class City(
        val ccCode: Int? = null,
        val cityName: String? = null,
        val citySlug: String? = null,
        val geom: String? = null,
        val id: Int? = null,
        val status: Boolean? = null
    )

    // Refers to the employer's city and sector as Int values, not nested objects.
    data class CurrentEmployer(
        val address: String? = null,
        val businessName: String? = null,
        val city: Int? = null,
        val email: String? = null,
        val employerSector: Int? = null,
        val id: Int? = null,
        val phNumber: String? = null,
        val whatsappNumber: String? = null
    )

    // Holds only the product's id, mode and name, all nullable.
    data class Product(
        val productId: Int? = null,
        val productMode: String? = null,
        val productName: String? = null
    )
}
