/*
 * Skip action for the send-OTP screen. For a cash-sale order it opens the cash-sale lead form with
 * the typed recipient and no lead or session key, then closes the register activity. For other
 * orders it does nothing.
 */
package com.mivatia.pos.ui.screens.register

import android.content.Context

import androidx.compose.runtime.MutableState

import com.mivatia.pos.ui.screens.cashsale.CashSaleActivity
import com.mivatia.pos.ui.screens.cashsale.CashSaleRoutes

internal class CashSaleLeadStarter(
    private val isCashSaleOrder: Boolean,
    private val activity: RegisterActivity,
    private val context: Context,
    private val recipientState: MutableState<String>,
) : () -> Unit {

    override fun invoke() {
        if (isCashSaleOrder) {
            // The state is read when the action runs, so it holds the latest input rather than the
            // value present when this object was built.
            val recipient = recipientState.value
            activity.startActivity(
                CashSaleActivity.newIntent(
                    context,
                    CashSaleRoutes.CreateLead(
                        isEditable = false,
                        leadId = null,
                        recipient = recipient,
                        sessionKey = null
                    )
                )
            )
            activity.finish()
        }
    }
}
