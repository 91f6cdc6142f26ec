/*
 * Groups a prospect number, an ICCID and an action string into one immutable value.
 */
package com.mivatia.pos.models.sim

data class SimApproveRejectRequest(
    val crn_prospect: Int,
    val iccid: String,
    val action: String
)
