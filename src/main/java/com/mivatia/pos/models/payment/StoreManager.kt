/*
 * Holds one store manager record that Gson reads from JSON. @SerializedName maps snake_case keys
 * such as user_type and ph_number onto camelCase properties.
 */
package com.mivatia.pos.models.payment

import com.google.gson.annotations.SerializedName

/**
 * Properties typed Any? (gender, middleName, saluation, photo) accept any JSON value, including
 * null, and need a type check before use.
 */
data class StoreManager(
    val id: Long,
    val gender: Any?,
    val email: String,
    val username: String,
    @SerializedName("user_type")
    val userType: String,
    @SerializedName("superagent_full_name")
    val superagentFullName: String,
    @SerializedName("ph_number")
    val phNumber: String,
    @SerializedName("full_name")
    val fullName: String,
    @SerializedName("first_name")
    val firstName: String,
    @SerializedName("last_name")
    val lastName: String,
    @SerializedName("middle_name")
    val middleName: Any?,
    val saluation: Any?,
    @SerializedName("managed_by_superagent")
    val managedBySuperagent: Long,
    val photo: Any?
)
