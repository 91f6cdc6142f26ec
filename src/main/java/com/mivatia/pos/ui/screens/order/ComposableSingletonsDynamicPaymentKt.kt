package com.mivatia.pos.ui.screens.order

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.mivatia.pos.models.devices.PaymentVendor
import com.mivatia.pos.models.devices.PaymentVendorOTP
import com.mivatia.pos.models.order.OnlinePaymentVendor

object `ComposableSingletons$DynamicPaymentKt` {
    /**
     * Each instance below is created once and reused. The integer is its fixed key, false turns
     * off tracking, and the cast gives the call shape that takes a composer and flags.
     */
    internal var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(998650670, false, `ComposableSingletons$DynamicPaymentKt$1`.INSTANCE) as Function2<Composer, Int, Unit>

    internal var lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(535798547, false, `ComposableSingletons$DynamicPaymentKt$2`.INSTANCE) as Function2<Composer, Int, Unit>

    internal var lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(-1902045945, false, `ComposableSingletons$DynamicPaymentKt$3`.INSTANCE) as Function2<Composer, Int, Unit>

    internal var lambda_4: Function2<Composer, Int, Unit> = composableLambdaInstance(667913410, false, `ComposableSingletons$DynamicPaymentKt$4`.INSTANCE) as Function2<Composer, Int, Unit>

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
     * Reads lambda_5 each time it runs, so reassigning lambda_5 also changes what this Surface
     * shows.
     */
    internal var lambda_6: @Composable () -> Unit = {
        Surface(content = lambda_5)
    }
}
