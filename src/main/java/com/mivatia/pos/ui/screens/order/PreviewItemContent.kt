/*
 * Shows a device list through ItemRow with no-op selection and custom-package callbacks and null
 * as the last argument, for previews.
 */
package com.mivatia.pos.ui.screens.order

import androidx.compose.runtime.Composable

import com.mivatia.pos.models.devices.DeviceList

class PreviewItemContent(private val deviceList: DeviceList) {

    @Composable
    operator fun invoke() {
        ItemRow(
            item = deviceList,
            onSelected = { /* No-op for preview */ },
            onCustomPackageClicked = { /* No-op for preview */ },
            null
        )
    }
}
