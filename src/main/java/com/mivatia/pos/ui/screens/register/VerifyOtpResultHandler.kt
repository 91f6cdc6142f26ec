/*
 * Decides where to go after OTP verification. A found user continues to the date-of-birth step,
 * with the encoded recipient and session key in the route. A new user skips that step and goes
 * straight to the cash-sale lead form or to KYC upload, depending on isCashSaleOrder, carrying the
 * session key from the response. Both exits to another activity finish the register activity.
 */
package com.mivatia.pos.ui.screens.register

import android.content.Context
import android.content.Intent

import androidx.navigation.NavHostController

import com.mivatia.pos.models.otp.VerifyOTPResponse
import com.mivatia.pos.ui.routes.RegisterRoutes
import com.mivatia.pos.ui.screens.cashsale.CashSaleActivity
import com.mivatia.pos.ui.screens.cashsale.CashSaleRoutes
import com.mivatia.pos.ui.screens.kyc.UploadKycActivity
import com.mivatia.pos.utils.Utils

internal class VerifyOtpResultHandler(
    private val navController: NavHostController,
    private val recipient: String,
    private val isCashSaleOrder: Boolean,
    private val activity: RegisterActivity,
    private val context: Context,
) : (VerifyOTPResponse.Data) -> Unit {

    override fun invoke(result: VerifyOTPResponse.Data) {
        if (result.userFound) {
            // Both values are encoded before they go into the query string, in the same way
            // VerifyOtpNavigator builds the verify-OTP route. The date-of-birth destination reads
            // them back under these same argument names.
            navController.navigate(
                RegisterRoutes.DateOfBirth.route +
                        "?ARG_RECIPIENT=${Utils.encode(recipient)}" +
                        "&ARG_SESSION_KEY=${Utils.encode(result.sessionKey)}"
            )
        } else {
            if (isCashSaleOrder) {
                // New user: no lead exists yet, so isEditable is false and leadId is null.
                activity.startActivity(
                    CashSaleActivity.newIntent(
                        context,
                        CashSaleRoutes.CreateLead(
                            isEditable = false,
                            leadId = null,
                            recipient = recipient,
                            sessionKey = result.sessionKey
                        )
                    ))
                activity.finish()

            } else {
                val intent = Intent(context, UploadKycActivity::class.java)
                intent.putExtra(
                    "ARG_RECIPIENT",
                    recipient
                );
                intent.putExtra("ARG_SESSION_KEY", result.sessionKey);
                context.startActivity(intent)
                activity.finish()
            }
        }
    }
}
