package com.mivatia.pos.ui.screens.order.agreement

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun AgreementActivity.AgreementScreenContent(
    orderId: String?,
    prospectId: Int,
    deviceName: String?,
) {
    Surface(
        modifier = Modifier.fillMaxSize(),
    ) {
        // Null order id and device name become empty strings. Data passed to the callback is set
        // as the activity result before the activity finishes.
        AgreementScreenNavigation(orderId.orEmpty(), prospectId, deviceName.orEmpty()) { data ->
            setResult(data)
            finish()
        }
    }
}
