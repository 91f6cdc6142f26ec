/*
 * Geometry with a type name and coordinate points nested three lists deep.
 */
package com.mivatia.pos.models.devices

data class Geom(
    val type: String,
    val coordinates: List<List<List<Double>>>
)
