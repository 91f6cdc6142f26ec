/*
 * Each call returns a new mutable text state that starts as an empty string.
 */
package com.mivatia.pos.ui.screens.approval.home

internal object SearchQueryStateFactory : () -> androidx.compose.runtime.MutableState<String> {
    override fun invoke(): androidx.compose.runtime.MutableState<String> =
        androidx.compose.runtime.mutableStateOf("")
}
