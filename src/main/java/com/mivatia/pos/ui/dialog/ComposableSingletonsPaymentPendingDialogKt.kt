/*
 * Renders PaymentPendingUI inside a Surface with fixed sample title and message, a full-width
 * modifier and two callbacks that do nothing when invoked.
 */
package com.mivatia.pos.ui.dialog

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Testing preview UI
 */
@Composable
private fun PaymentPendingUIPreview() {
    Surface {
        PaymentPendingUI(
            "This is Title",
            "Your payment is pending",
            Modifier.fillMaxWidth(),
            {},
            {}
        )
    }
}
