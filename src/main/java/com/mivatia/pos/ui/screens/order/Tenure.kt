/*
 * Immutable plan record; data class equality compares all four fields.
 */
package com.mivatia.pos.ui.screens.order

data class Tenure(
    val mode: String,
    val planeName: String,
    val tenure: Int,
    val id: Int
)
