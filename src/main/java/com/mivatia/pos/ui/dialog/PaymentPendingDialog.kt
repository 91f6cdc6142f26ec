/*
 * Shows a modal "payment pending" card with an icon, optional title, message, an ongoing progress
 * bar, a note and two action buttons. PaymentPendingDialog wraps PaymentPendingUI in a Compose
 * Dialog and resolves its several callback names down to the card's two click handlers.
 * PaymentPendingUI only lays out content and forwards button clicks, holding no state of its own.
 * The preview renders the card alone inside the app theme.
 */
package com.mivatia.pos.ui.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.window.Dialog
import com.mivatia.pos.R
import com.mivatia.pos.ui.components.POSButton
import com.mivatia.pos.ui.components.POSCard
import com.mivatia.pos.ui.components.POSSemiBoldText
import com.mivatia.pos.ui.components.POSTextPopinsRegular
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import com.mivatia.pos.ui.theme.POSDimens
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp

/**
 * Because of the default chain, the last name given wins for each button. For example, passing
 * only moveToBackground = f makes onMoveToBackground and onDismiss both f. Passing
 * moveToBackground = f and onDismiss = g sends g to the button, and f is never called. The same
 * holds for copyTransactionId and onRetry.
 */
@Composable
fun PaymentPendingDialog(
    title: String?,
    message: String,
    moveToBackground: () -> Unit = {},
    copyTransactionId: () -> Unit = {},
    // The callers' other names; each defaults to the one before it.
    onMoveToBackground: () -> Unit = moveToBackground, onDismiss: () -> Unit = onMoveToBackground,
    onCopyTransactionId: () -> Unit = copyTransactionId, onRetry: () -> Unit = onCopyTransactionId
) {

    // The empty dismiss handler means back presses and taps outside do nothing. The dialog stays
    // up until the caller stops composing it.
    Dialog(onDismissRequest = {}) {
        // Only the last names in each default chain reach the card: onDismiss and onRetry.
        PaymentPendingUI(

            title = title,
            message = message,
            modifier = Modifier.fillMaxWidth(),
            moveToBackground = onDismiss,
            copyTransactionId = onRetry
        )
    }
}

@Composable
fun PaymentPendingUI(
    title: String?,
    message: String,
    modifier: Modifier = Modifier,
    moveToBackground: () -> Unit,
    copyTransactionId: () -> Unit
) {
    POSCard(
        modifier = modifier
    ) {
        Column(
            modifier = Modifier.padding(POSDimens.spacingMedium)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {

                Image(
                    painter = painterResource(R.drawable.img),
                    modifier = Modifier.size(30.sdp),
                    contentDescription = null
                )
                Spacer(Modifier.width(POSDimens.spacingMedium))
                // A null or blank title drops only the text, so the icon and its spacer still
                // show.
                if (!title.isNullOrBlank()) {
                    POSSemiBoldText(title)
                }
            }
            Spacer(Modifier.height(POSDimens.spacingMedium))
            POSTextPopinsRegular(message)
            Spacer(Modifier.height(POSDimens.spacingSmall))
            // No progress value is passed, so the bar animates indefinitely rather than showing a
            // fraction.
            LinearProgressIndicator(
                modifier = Modifier.fillMaxWidth(),
            )

            Spacer(Modifier.height(POSDimens.spacingSmall))
            POSTextPopinsRegular(
                stringResource(R.string.payment_processing_desc),
                fontSize = 8.ssp
            )
            Spacer(Modifier.height(POSDimens.spacingMedium))
            // Zero content padding lets the label use the whole button area at this small font
            // size.
            POSButton(
                text = stringResource(R.string.move_to_background),
                fontSize = 11.ssp,
                colors = ButtonDefaults.buttonColors(),
                contentPadding = PaddingValues(),
                onClick = moveToBackground
            )
            Spacer(Modifier.height(POSDimens.spacingSmall))
            // Clicks go straight to the resolved copy handler; this card copies nothing itself.
            POSButton(
                text = stringResource(R.string.copy_transaction_id),
                fontSize = 11.ssp,
                colors = ButtonDefaults.buttonColors(),
                contentPadding = PaddingValues(),
                onClick = copyTransactionId
            )
        }
    }
}

@PreviewLightDark
@Composable
private fun PreviewPaymentPending() {
    CreditHivePOSV3Theme {
        // Fixed sample text and no-op handlers, so the card can be checked in light and dark
        // themes without a dialog window.
        PaymentPendingUI(
            title = "Payment",
            message = "EMI Collection is in progress",
            modifier = Modifier.fillMaxWidth(),
            moveToBackground = {},
            copyTransactionId = {}
        )
    }
}
