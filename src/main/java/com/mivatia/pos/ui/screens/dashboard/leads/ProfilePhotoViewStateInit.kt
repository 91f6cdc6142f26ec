/*
 * Each call returns a new, separate Compose string state whose initial value is null.
 */
package com.mivatia.pos.ui.screens.dashboard.leads

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ProfilePhotoViewStateInit : Function0<MutableState<String?>> {
    override fun invoke() = mutableStateOf<String?>(null)
}
