/*
 * Click handler that opens the delete-order dialog by setting the shared Compose state flag, which
 * triggers recomposition.
 */
package com.mivatia.pos.ui.screens.dashboard.orders

import androidx.compose.runtime.MutableState

internal class ShowDeleteDialog(
    private val showDeleteOrderDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        showDeleteOrderDialog.value = true
    }
}
