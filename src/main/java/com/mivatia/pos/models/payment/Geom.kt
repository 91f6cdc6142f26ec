/*
 * Holds a type label plus coordinates nested three lists deep.
 */
package com.mivatia.pos.models.payment

data class Geom(
    val type: String,
    val coordinates: List<List<List<Double>>>
)
