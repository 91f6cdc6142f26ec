/*
 * Immutable state for a personal-information form. Every field defaults to an empty string, so
 * PersonalInfoUiState() is a blank form.
 */
package com.mivatia.pos.models.lead

data class PersonalInfoUiState(
    val userName: String = "",
    val phoneNumber: String = "",
    val lastName: String = "",
    val middeleName: String = "",
    val title: String = "",
    val gender: String = "",
    val dob: String = "",
    val highestQualification: String = "",
    val email: String = "",
    val phoneNumberLocal: String = ""
)
