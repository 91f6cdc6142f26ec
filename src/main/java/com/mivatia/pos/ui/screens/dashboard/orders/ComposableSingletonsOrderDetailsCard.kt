/*
 * Keeps composable lambdas that render this package's payment UI with fixed sample data and no-op
 * callbacks. lambda_1 builds a one-entry payment history list and passes it to PaymentHistoryUI at
 * full width. lambda_2 draws lambda_1 inside a Material 3 surface, reading the property each time
 * it runs. lambda_3 shows customMessageAlert with a fixed message and a full-width, content-height
 * modifier.
 */
package com.mivatia.pos.ui.screens.dashboard.orders

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.mivatia.pos.models.order.LocalGroup
import com.mivatia.pos.models.order.LocalPaymentHistoryModel

@Suppress("ktlint:standard:discouraged-comment-location", "ktlint:standard:property-naming", "ktlint:standard:package-naming")
object ComposableSingletonsOrderDetailsCard {
    @Suppress(
        "ktlint:standard:function-expression-body",
        "ktlint:standard:property-naming",
        "ktlint:standard:argument-list-wrapping",
        "ktlint:standard:function-literal",
    )
    internal var lambda_1: @Composable () -> Unit = {
        val modifier = Modifier.fillMaxWidth()
        val group = LocalGroup("order_sr_id", "\$", "\$")
        PaymentHistoryUI(
            false,
            listOf(
                LocalPaymentHistoryModel(
                    1L,
                    1,
                    group,
                    "",
                    "10",
                    "0",
                    "10 May 200",
                    "0L",
                    "",
                    "100 dec ",
                    "",
                    "",
                    "afdyud",
                    true,
                    0L,
                ),
            ),
            modifier,
            {},
        )
    }

    internal var lambda_2: @Composable () -> Unit = {
        Surface(content = lambda_1)
    }

    /**
     * wrapContentHeight lets the alert size its height to its content, while fillMaxWidth
     * stretches it across the available width.
     */
    internal var lambda_3: @Composable () -> Unit = {
        customMessageAlert(
            "your all payments are paid successfully",
            "Release",
            Modifier.fillMaxWidth().wrapContentHeight(),
            true,
            {},
        )
    }
}
