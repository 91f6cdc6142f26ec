/*
 * Click handler for one row of the approval list, passed where a (LocalOrderModel) -> Unit is
 * expected.
 */
package com.mivatia.pos.ui.screens.approval

import android.content.Intent
import com.mivatia.pos.R
import com.mivatia.pos.base.BaseViewModel
import com.mivatia.pos.models.order.LocalOrderModel
import com.mivatia.pos.utils.Constants

/**
 * Opens the tapped order's details in a new approval screen, with the extras the approveOrder
 * notification uses: the order's local id and its lead id. An order without a lead shows an error
 * instead.
 */
internal class RecentListItemClick(
    private val viewModel: BaseViewModel,
    private val activity: OrderApprovalActivity,
) : (LocalOrderModel) -> Unit {
    override fun invoke(order: LocalOrderModel) {
        val leadId = order.prospectId?.id
        // For example, an order with no prospect, or a prospect without an id, stops here and
        // nothing opens.
        if (leadId == null) {
            viewModel.showCommonErrorMessage(viewModel.stringProvider.getString(R.string.failed_to_load_data))
            return
        }
        // This starts a new activity instance rather than a route in the current graph, so the
        // details open as that activity's start destination. Order id 17 travels as "17".
        activity.startActivity(
            Intent(activity, OrderApprovalActivity::class.java)
                .putExtra(Constants.ARG_ORDER_ID, order.id.toString())
                .putExtra(Constants.ARG_LEAD_ID, leadId)
        )
    }
}
