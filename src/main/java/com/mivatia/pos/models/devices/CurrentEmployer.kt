/*
 * Maps an employer record from snake_case JSON keys; employer_sector and city arrive as plain Long
 * values, not nested objects.
 */
package com.mivatia.pos.models.devices

import com.google.gson.annotations.SerializedName

data class CurrentEmployer (val id: Long,
                            @SerializedName("business_name") val businessName: String,
                            val email: String,
                            @SerializedName("employer_sector") val employerSector: Long,
                            @SerializedName("ph_number") val phNumber: String,
                            @SerializedName("whatsapp_number") val whatsappNumber: Any?,
                            val address: Any?,
                            val city: Long)
