/*
 * Hilt-provided view model for face KYC that builds one FaceCameraController on construction and
 * holds it for the view model's lifetime.
 */
package com.mivatia.pos.ui.screens.kyc

import androidx.lifecycle.SavedStateHandle
import com.mivatia.pos.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

// 🔥 Use @Inject for Hilt
@HiltViewModel
class FaceKycViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    val faceCameraController = FaceCameraController()
}
