/*
 * Labels a supplier by full name, else username, else an empty string.
 */
package com.mivatia.pos.ui.screens.inventory

import com.mivatia.pos.models.inventory.LocalSupplierModel

internal object SupplierFullNameOrUsername : (LocalSupplierModel) -> String {
    override fun invoke(it: LocalSupplierModel): String = it.fullName ?: it.username.orEmpty()
}
