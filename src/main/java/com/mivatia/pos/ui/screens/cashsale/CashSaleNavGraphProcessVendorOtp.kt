/*
 * The OTP goes straight to the view model without changes, and its response, possibly null, is
 * returned to the caller as it is.
 */
package com.mivatia.pos.ui.screens.cashsale

import com.mivatia.pos.models.devices.PaymentVendorOTP
import com.mivatia.pos.models.payment.OnlinePaymentResponse
import com.mivatia.pos.ui.screens.cashsale.payment.CashSalePaymentViewModel

/** Submit vendor OTP; returns the raw [OnlinePaymentResponse]. */
internal class CashSaleNavGraphProcessVendorOtp(
    private val viewModel: CashSalePaymentViewModel,
) : suspend (PaymentVendorOTP) -> OnlinePaymentResponse? {
    override suspend fun invoke(otp: PaymentVendorOTP): OnlinePaymentResponse? = viewModel.processVendorPaymentOTP(otp)
}
