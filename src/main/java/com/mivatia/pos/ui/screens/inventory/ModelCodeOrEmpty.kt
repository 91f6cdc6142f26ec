/*
 * Labels a device model by its model code, or by an empty string when the code is null.
 */
package com.mivatia.pos.ui.screens.inventory

import com.mivatia.pos.models.inventory.OEMNameResponseModel

internal object ModelCodeOrEmpty : (OEMNameResponseModel) -> String {
    override fun invoke(it: OEMNameResponseModel): String = it.modelCode ?: ""
}
