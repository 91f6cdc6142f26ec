/*
 * Closes the data-mismatch dialog by resetting its shared list of failed fields to empty.
 */
package com.mivatia.pos.ui.screens.kyc

import androidx.compose.runtime.MutableState

class ClearDataMismatchCallback(
    private val dataMismatchDialog: MutableState<List<String>>,
) : () -> Unit {
    override fun invoke() {
        dataMismatchDialog.value = emptyList()
    }
}
