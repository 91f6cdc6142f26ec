/*
 * Holds one composable lambda that calls PersonalInfoUiState() with no arguments and discards the
 * result.
 */
package com.mivatia.pos.ui.screens.lead.form

import androidx.compose.runtime.Composable

import com.mivatia.pos.models.lead.PersonalInfoUiState

internal object ComposableSingletonsAddressProofScreenKt {
    val lambda1: @Composable() () -> Unit = {
        PersonalInfoUiState()
    }
}
