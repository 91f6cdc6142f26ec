/*
 * Compact phone summary; without SerializedName, Gson by default uses the property names as keys.
 */
package com.mivatia.pos.models.payment

data class PhoneInformations(
    val ram:Long,
    val storage:Long,
    val battery:Long,
    val android:String
)
