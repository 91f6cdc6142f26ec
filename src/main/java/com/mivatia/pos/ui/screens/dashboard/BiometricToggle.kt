package com.mivatia.pos.ui.screens.dashboard

import androidx.compose.runtime.MutableState

import com.mivatia.pos.shared.SharedPrefHelper

// Persists the setting and mirrors it into the remembered state
internal class BiometricToggle(
    private val sharedPrefHelper: SharedPrefHelper,
    private val biometricPref: MutableState<Boolean>
) : (Boolean) -> Unit {
    /**
     * The preference is written before the state, so code that recomposes and reads the preference
     * sees the updated value. Both are written even when unchanged.
     */
    override fun invoke(value: Boolean) {
        sharedPrefHelper.biometricPreferences = value
        biometricPref.value = value
    }
}
