/*
 * Runs the view model's device search for a prospect, reading the query when invoked rather than
 * when built, so the latest text is used.
 */
package com.mivatia.pos.ui.screens.order

import androidx.compose.runtime.MutableState

internal class SearchDevicesAction(
    private val viewModel: DeviceViewModel,
    private val prospectId: Int,
    private val searchQuery: MutableState<String>,
) : () -> Unit {
    override fun invoke() { viewModel.searchAvailDevices(prospectId, searchQuery.value) }
}
