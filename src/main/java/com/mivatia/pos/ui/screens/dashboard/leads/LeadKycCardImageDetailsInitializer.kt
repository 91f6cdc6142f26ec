/*
 * Each call returns a new Compose MutableState whose value starts as null.
 */
package com.mivatia.pos.ui.screens.dashboard.leads

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object LeadKycCardImageDetailsInitializer : () -> MutableState<String?> {
    override fun invoke(): MutableState<String?> = mutableStateOf<String?>(null)
}
