package com.mivatia.pos.ui.screens.dashboard

import androidx.compose.runtime.MutableState

import com.mivatia.pos.shared.SharedPrefHelper

// Persists the setting and mirrors it into the remembered state
internal class DebugLogsToggle(
    private val sharedPrefHelper: SharedPrefHelper,
    private val debugLogs: MutableState<Boolean>
) : (Boolean) -> Unit {
    /**
     * The preference is written first, so anything reading it during the recomposition triggered
     * by the state write sees the new value. Both are written even when unchanged.
     */
    override fun invoke(value: Boolean) {
        sharedPrefHelper.debugLogsEnabled = value
        debugLogs.value = value
    }
}
