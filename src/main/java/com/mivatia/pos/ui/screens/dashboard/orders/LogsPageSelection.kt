/*
 * A single shared instance fills the add-SIM callback slot.
 */
package com.mivatia.pos.ui.screens.dashboard.orders

import com.mivatia.pos.models.sim.AddSIMRequestModel

/**
 * Add-SIM handler of the device tab. It is an object and holds no order, so an entered SIM is not
 * sent anywhere.
 */
internal object LogsPageSelection : (AddSIMRequestModel) -> Unit {
    /**
     * The body is empty, so the request is ignored.
     */
    override fun invoke(request: AddSIMRequestModel) {}
}
