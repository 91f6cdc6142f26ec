/*
 * Reads the alert state when tapped, so it copies the id of whichever alert is showing at that
 * moment. The clip carries a localized label and is set as the system's primary clip.
 */
package com.mivatia.pos.ui.screens.cashsale

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.runtime.State
import com.mivatia.pos.R
import com.mivatia.pos.models.payment.OnlinePaymentErrorModel

/** Copy transaction id from payment-pending alert onto the primary clipboard. */
internal class CashSaleNavGraphCopyTransactionId(
    private val paymentPendingAlertState: State<OnlinePaymentErrorModel?>,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        val transactionId = paymentPendingAlertState.value?.data?.transactionId
        // When the alert, its data or its id is null, nothing is copied and the clipboard keeps
        // its old content.
        if (transactionId != null) {
            val clipboard =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(context.getString(R.string.transaction_id), transactionId)
            clipboard.setPrimaryClip(clip)
        }
    }
}
