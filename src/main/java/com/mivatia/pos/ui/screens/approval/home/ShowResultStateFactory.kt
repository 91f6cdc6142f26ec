/*
 * Each call creates a separate mutable Boolean state that starts as false.
 */
package com.mivatia.pos.ui.screens.approval.home

internal object ShowResultStateFactory : () -> androidx.compose.runtime.MutableState<Boolean> {
    override fun invoke(): androidx.compose.runtime.MutableState<Boolean> =
        androidx.compose.runtime.mutableStateOf(false)
}
