/*
 * Room entity holding one KYC document record per row of kyc_table, linked to a prospect through
 * prospectId, with front and back images and issue details.
 */
package com.mivatia.pos.models.lead

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id defaults to 0 so Room's autoGenerate assigns a new key on insert.
 */
@Entity(tableName = "kyc_table")
data class LocalPreKycDetail (
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val prospectId: Int,
    val kycFront: String?,
    val kycBack: String?,
    val kycSerialNumber: String?,
    val issuedDate: String?,
    val issuedBy: String?,
    val kycValidTill: String?,
    val kycType: KycType?,
    val createdBy: Long,
    val sessionKey: String?,
    val recipient: String,
)
