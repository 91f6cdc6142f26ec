/*
 * Click handler that closes the delete-order dialog by clearing the shared Compose state flag.
 */
package com.mivatia.pos.ui.screens.dashboard.orders

import androidx.compose.runtime.MutableState

internal class HideDeleteDialog(
    private val showDeleteOrderDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        showDeleteOrderDialog.value = false
    }
}
