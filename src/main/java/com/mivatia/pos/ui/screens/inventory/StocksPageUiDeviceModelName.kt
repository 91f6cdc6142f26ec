/*
 * Label mapper that returns a device specification's model name, or empty text when the name is
 * null.
 */
package com.mivatia.pos.ui.screens.inventory

import com.mivatia.pos.models.inventory.DeviceSpecificationModel

internal val StocksPageUiDeviceModelName: (getDeviceModel: DeviceSpecificationModel) -> String = {
    it.modelName ?: ""
}
