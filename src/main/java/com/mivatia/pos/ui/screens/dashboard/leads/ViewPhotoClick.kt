/*
 * A click handler that clears showImageDialog and fills profilePhotoView with a photo address.
 */
package com.mivatia.pos.ui.screens.dashboard.leads

import com.mivatia.pos.BuildConfig
import androidx.compose.runtime.MutableState
import com.mivatia.pos.models.lead.LocalLeadModel

/**
 * Closes the image dialog and shows the lead's profile photo.
 */
internal class ViewPhotoClick(
    private val lead: LocalLeadModel,
    private val showImageDialog: MutableState<Boolean>,
    private val profilePhotoView: MutableState<String?>
) : Function0<Unit> {
    override fun invoke() {
        showImageDialog.value = false
        // The address is BASE_DOMAIN followed by the lead's photo path; a null photo leaves just
        // BASE_DOMAIN, never null.
        profilePhotoView.value = "${BuildConfig.BASE_DOMAIN}" + lead.photo.orEmpty()
    }
}
