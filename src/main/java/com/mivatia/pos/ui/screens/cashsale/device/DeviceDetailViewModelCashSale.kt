/*
 * Hilt-provided view model that receives a device repository through its constructor and declares
 * no members beyond its base class.
 */
package com.mivatia.pos.ui.screens.cashsale.device

import com.mivatia.pos.base.BaseViewModel
import com.mivatia.pos.data.devices.DeviceRepository

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class DeviceDetailViewModelCashSale @Inject constructor(
    private val deviceRepository: DeviceRepository,
) : BaseViewModel()
