/*
 * Carries refreshed access and refresh values and an access expiry, all nullable.
 */
package com.mivatia.pos.models.common

data class CommonLoginRefreshModel(val access:String?,
                                   val refresh:String?,
                                   val accessExpiresAt:Int?)
