/*
 * Reads the Context from LocalContext during composition, then builds a default
 * PersonalInfoUiState and a SharedPrefHelper from it, keeping neither.
 */
package com.mivatia.pos.ui.screens.lead.form

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

import com.mivatia.pos.models.lead.PersonalInfoUiState
import com.mivatia.pos.shared.SharedPrefHelper

internal object ComposableSingletonsPersonalInformationScreenKt {
    val lambda1: @Composable() () -> Unit = {
        val context = LocalContext.current
        PersonalInfoUiState()
        SharedPrefHelper(context)
    }
}
