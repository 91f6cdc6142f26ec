/*
 * Keeps two reusable composable lambdas for device enrollment. One draws DeviceStockUi at full
 * width for a sample device whose stock model sets only its last two fields. The other wraps that
 * in a Surface.
 */
package com.mivatia.pos.ui.screens.order

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.mivatia.pos.models.order.LocalOrderModel

object ComposableSingletonsEnrollDeviceKt {
    internal var lambda_1: @Composable () -> Unit = {
        DeviceStockUi(
            "Nokia C10",
            LocalOrderModel.LocalDeviceStockModel(null, null, null, null, null, null, "76234324234", "242343274234"),
            Modifier.fillMaxWidth(),
            {}
        )
    }

    /**
     * Uses the Material 2 Surface, unlike the Material 3 one in the payment sheet wrapper.
     */
    internal var lambda_2: @Composable () -> Unit = {
        Surface(content = lambda_1)
    }
}
