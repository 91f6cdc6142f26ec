/*
 * Holds employer details for the UI as plain strings. Each defaults to empty, so a new instance
 * needs no arguments and starts blank.
 */
package com.mivatia.pos.models.lead

data class EmployerInfoUiState(
    val currentEmployer: String = "",
    val employedSince: String = "",
    val designation: String = "",
    val employmentType: String = "",
    val monthlyIncome: String = "",
    val monthlySaving: String = "",
    val existingLoan: String = "",
    val totalDependents: String = ""
)
