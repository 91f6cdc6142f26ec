/*
 * Each call returns a new, separate Compose boolean state whose initial value is false.
 */
package com.mivatia.pos.ui.screens.dashboard.leads

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object CaptureImageDialogStateInit : Function0<MutableState<Boolean>> {
    override fun invoke() = mutableStateOf(false)
}
