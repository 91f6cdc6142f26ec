/*
 * A factory that gives each call its own new MutableState, starting as false.
 */
package com.mivatia.pos.ui.screens.dashboard.leads

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ShowResultFromRemoteState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
