/*
 * Maps a currency's id, cr_code and cr_prefix JSON keys to Kotlin properties.
 */
package com.mivatia.pos.models.devices

import com.google.gson.annotations.SerializedName

data class Currency (val id:Int,
                     @SerializedName("cr_code")val crCode:String,
                     @SerializedName("cr_prefix")val crPrefix:String)
