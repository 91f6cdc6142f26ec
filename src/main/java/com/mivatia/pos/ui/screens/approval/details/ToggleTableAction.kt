/*
 * Click handler that flips the table's visibility, then logs the device list along with the
 * resulting flag.
 */
package com.mivatia.pos.ui.screens.approval.details

import android.util.Log
import androidx.compose.runtime.State
import com.mivatia.pos.models.audit.TopMobileModelResponse

internal class ToggleTableAction(
    private val dummyData: List<TopMobileModelResponse>,
    private val showTable: androidx.compose.runtime.MutableState<Boolean>,
    private val deviceList: State<List<TopMobileModelResponse>>,
) : () -> Unit {
    override fun invoke() {
        // With an empty dummyData, showTable stays unchanged and the click only logs.
        if (dummyData.isNotEmpty()) {
            showTable.value = !showTable.value
        }
        // Runs after the flip, so it logs the new value.
        Log.d("CONTACTSROBIN", "Device List: ${deviceList.value}, Table Visible: ${showTable.value}")
    }
}
