/*
 * Hilt-built view model that exposes a nullable IMEI verification result as a read-only StateFlow,
 * which starts at null until a value is published, and keeps the injected SavedStateHandle as a
 * public property.
 */
package com.mivatia.pos.ui.screens.order.inventory

import androidx.lifecycle.SavedStateHandle
import com.mivatia.pos.base.BaseViewModel
import com.mivatia.pos.data.inventory.InventoryRepository
import com.mivatia.pos.models.inventory.VerifyIMEIResponseModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class ChooseIMEIViewModel @Inject constructor(
    val savedStateHandle: SavedStateHandle,
    private val inventoryRepository: InventoryRepository
) : BaseViewModel() {

    private val _verifyState = MutableStateFlow<VerifyIMEIResponseModel?>(null)
    val verifyState: StateFlow<com.mivatia.pos.models.inventory.VerifyIMEIResponseModel?> = _verifyState

}
