/*
 * A click handler that passes the lead's photo to a callback, using an empty string when the photo
 * is null.
 */
package com.mivatia.pos.ui.screens.dashboard.leads

import com.mivatia.pos.models.lead.LocalLeadModel

private class PersonalInfoPhotoClick(
    private val onUserPhotoClicked: (String) -> Unit,
    private val lead: LocalLeadModel,
) : () -> Unit {
    override fun invoke() {
        onUserPhotoClicked(lead.photo.orEmpty())
    }
}
