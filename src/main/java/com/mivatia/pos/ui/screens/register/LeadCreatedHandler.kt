/*
 * Runs with the lead returned after date of birth is submitted for an existing user. Cash-sale
 * orders reopen the cash-sale lead form as editable, with that lead's id, recipient and session
 * key, and close the register activity. Other orders start KYC upload with the recipient and
 * session key as extras.
 */
package com.mivatia.pos.ui.screens.register

import android.content.Context
import android.content.Intent

import com.mivatia.pos.models.lead.RemoteLeadsResponse
import com.mivatia.pos.ui.screens.cashsale.CashSaleActivity
import com.mivatia.pos.ui.screens.cashsale.CashSaleRoutes
import com.mivatia.pos.ui.screens.kyc.UploadKycActivity

internal class LeadCreatedHandler(
    private val isCashSaleOrder: Boolean,
    private val activity: RegisterActivity,
    private val context: Context,
    private val recipient: String,
    private val sessionKey: String,
) : (RemoteLeadsResponse.RemoteLeadModel) -> Unit {

    override fun invoke(result: RemoteLeadsResponse.RemoteLeadModel) {
        // isCashSaleOrder is fixed at construction, so each instance always takes the same branch.
        if (isCashSaleOrder) {
            activity.startActivity(
                CashSaleActivity.newIntent(
                    context,
                    CashSaleRoutes.CreateLead(
                        isEditable = true,
                        leadId = result.id,
                        recipient = recipient,
                        sessionKey = sessionKey
                    )
                )
            )
            activity.finish()
        } else {
            val intent = Intent(context, UploadKycActivity::class.java)
            // These extra keys match the ones VerifyOtpResultHandler uses when it starts the same
            // activity.
            intent.putExtra("ARG_RECIPIENT", recipient)
            intent.putExtra("ARG_SESSION_KEY", sessionKey)
            context.startActivity(intent)
        }
    }
}
