/*
 * Shows a modal confirmation card with a title line and two text buttons, Retry and Verify, each
 * forwarding straight to a caller-supplied callback, plus a design-time preview of it.
 */
package com.mivatia.pos.ui.screens.lead

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme

/**
 * Holds no visibility state, so the dialog stays on screen for as long as the caller keeps
 * composing it; the callbacks must stop composing it to close it.
 */
@Composable
fun DialogConfirmation(
    title: String,
    onVerify: () -> Unit,
    onRetry: () -> Unit
) {
    // Dismissing the dialog counts as verifying.
    Dialog(onDismissRequest = onVerify) {
        Card(
            shape = RoundedCornerShape(16.dp)) {
            Column {
                Text(text = title)
                Row {
                    // Retry is placed first in the Row, so it appears before Verify.
                    TextButton(onClick = { onRetry() }) {
                        Text(text = "Retry")
                    }
                    TextButton(onClick = { onVerify() }) {
                        Text(text = "Verify")
                    }
                }
            }
        }
    }
}

/**
 * Uses empty callbacks, so clicking either button or dismissing the dialog in the preview does
 * nothing.
 */
@Preview(showBackground = true)
@Composable
fun PreviewDialogDOcsInfo() {
    CreditHivePOSV3Theme {
        DialogConfirmation(
            title =  "Your details were successfully scanned. Proceed to Creditscore sharing?",
            onRetry = {},
            onVerify = {})
    }
}
