/*
 * Turns a SIM menu key and the chosen SIM into a call to approveRejectSim for the current order,
 * with the action sent as a lowercase word.
 */
package com.mivatia.pos.ui.screens.dashboard.orders

import com.mivatia.pos.models.order.LocalOrderModel
import com.mivatia.pos.models.sim.SIMDetailsModel
import com.mivatia.pos.ui.screens.order.DeviceViewModel

/**
 * Handles a SIM card's menu: "approve_reject" approves a SIM that is not approved yet and rejects
 * an approved one; "delete" asks for its removal. Without the ids or the ICCID nothing is sent.
 */
internal class LogsPageAction(
    private val orderModel: LocalOrderModel,
    private val viewModel: DeviceViewModel
) : (String, SIMDetailsModel) -> Unit {
    override fun invoke(key: String, sim: SIMDetailsModel) {
        // Any key other than "delete" toggles the SIM. A null isApproved counts as not approved
        // and leads to APPROVE.
        val action = when (key) {
            "delete" -> SIMAction.DELETE
            else -> if (sim.isApproved == true) SIMAction.REJECT else SIMAction.APPROVE
        }
        // The action is chosen before the ids are checked, but nothing is sent if the order id,
        // the lead id or the ICCID is null.
        val orderId = orderModel.orderId ?: return
        val leadId = orderModel.prospectId?.id ?: return
        val iccid = sim.iccid ?: return
        // The enum name is lowercased, so SIMAction.REJECT is sent as "reject".
        viewModel.approveRejectSim(orderId, leadId, iccid, action.name.lowercase())
    }
}
