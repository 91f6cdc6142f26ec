/*
 * Describes one employer record that Gson maps to and from JSON through the snake_case keys in its
 * annotations.
 */
package com.mivatia.pos.models.lead

import com.google.gson.annotations.SerializedName

/**
 * City and employerSector are Ints here, while ProspectLeadRequest carries city as a String.
 */
data class RemoteEmployerModel(
    @SerializedName("address")
    val address: String,
    @SerializedName("business_name")
    val businessName: String,
    @SerializedName("city")
    val city: Int,
    @SerializedName("email")
    val email: String,
    @SerializedName("employer_sector")
    val employerSector: Int,
    @SerializedName("id")
    val id: Int,
    @SerializedName("ph_number")
    val phNumber: String,
    @SerializedName("whatsapp_number")
    val whatsappNumber: String
)
