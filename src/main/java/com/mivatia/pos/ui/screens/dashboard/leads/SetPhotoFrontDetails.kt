package com.mivatia.pos.ui.screens.dashboard.leads

import androidx.compose.runtime.MutableState

/**
 * Shows the front KYC photo in the image details view.
 */
internal class SetPhotoFrontDetails(
    private val photoFront: String,
    private val imageDetails: MutableState<String>
) : Function0<Unit> {
    override fun invoke() {
        // Replaces whatever the details view held. The photo string is fixed at construction.
        imageDetails.value = photoFront
    }
}
