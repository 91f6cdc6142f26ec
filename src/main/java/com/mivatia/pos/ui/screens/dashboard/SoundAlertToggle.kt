package com.mivatia.pos.ui.screens.dashboard

import androidx.compose.runtime.MutableState

import com.mivatia.pos.shared.SharedPrefHelper

// Persists the setting and mirrors it into the remembered state
internal class SoundAlertToggle(
    private val sharedPrefHelper: SharedPrefHelper,
    private val soundAlertEnabled: MutableState<Boolean>
) : (Boolean) -> Unit {
    /**
     * The preference is stored before the state changes, so a recomposition triggered by the state
     * write reads the already persisted value. There is no equality check.
     */
    override fun invoke(value: Boolean) {
        sharedPrefHelper.soundAlertsEnabled = value
        soundAlertEnabled.value = value
    }
}
