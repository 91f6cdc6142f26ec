/*
 * Holds shared composable lambdas for the dynamic payment screen. There are four empty content
 * blocks, a payment sheet filled with one sample vendor form, and a wrapper that shows that sheet
 * inside a Material 3 Surface. The wrapper reads lambda_5 each time it composes, so reassigning
 * lambda_5 changes what lambda_6 shows.
 */
package com.mivatia.pos.ui.screens.order

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.mivatia.pos.models.devices.PaymentVendor
import com.mivatia.pos.models.devices.PaymentVendorOTP
import com.mivatia.pos.models.order.OnlinePaymentVendor

object ComposableSingletonsDynamicPaymentKt {
    /**
     * The file's empty content lambdas, each created once and reused.
     */
    internal var lambda_1: @Composable () -> Unit = {}

    internal var lambda_2: @Composable () -> Unit = {}

    internal var lambda_3: @Composable () -> Unit = {}

    internal var lambda_4: @Composable () -> Unit = {}

    // Payment sheet with a single sample form field and no-op callbacks
    internal var lambda_5: @Composable () -> Unit = {
        OnlinePaymentModelSheet(
            OnlinePaymentVendor(
                "slug",
                "something",
                "name",
                listOf(OnlinePaymentVendor.VendorForm("", false, "", "Label", "", "Hint", "", false))
            ),
            "",
            -1,
            { _: PaymentVendorOTP -> null },
            { _: PaymentVendor -> null },
            {},
            {},
            {}
        )
    }

    /**
     * Places the sample sheet on a Material 3 Surface, which supplies the background and content
     * colour around it.
     */
    internal var lambda_6: @Composable () -> Unit = {
        Surface(content = lambda_5)
    }
}
