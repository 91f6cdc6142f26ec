/*
 * Narrows the supplier list to entries whose full name, or username when the name is null,
 * contains the query ignoring case, then publishes the result.
 */
package com.mivatia.pos.ui.screens.inventory

import androidx.compose.runtime.MutableState

import com.mivatia.pos.models.inventory.LocalSupplierModel

internal class SupplierFilter(
    private val suppliers: List<LocalSupplierModel>?,
    private val filteredSuppliers: MutableState<List<LocalSupplierModel>>
) : (String) -> Unit {
    override fun invoke(it: String) {
        // A blank query restores the whole list, and a null source list gives an empty one.
        val filtered = if (it.isBlank()) {
            suppliers.orEmpty()
        } else {
            suppliers.orEmpty().filter { supplier ->
                (supplier.fullName ?: supplier.username ?: "")
                    .contains(it, ignoreCase = true)
            }
        }
        filteredSuppliers.value = filtered
    }
}
