/*
 * Builds card content as a composable ColumnScope lambda with two tappable text rows split by a
 * divider. The first row runs OpenFaceKycClick, which clears showImageDialog and launches the lead
 * form at its face KYC step. The second runs ViewPhotoClick, which clears the same flag and sets
 * profilePhotoView to the lead's photo address.
 */
package com.mivatia.pos.ui.screens.dashboard.leads

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.mivatia.pos.R
import com.mivatia.pos.models.lead.LocalLeadModel
import com.mivatia.pos.ui.components.POSTextPopinsRegular
import com.mivatia.pos.ui.theme.POSDimens
import com.mivatia.pos.utils.StringProvider

/**
 * Card content offering to capture a new image or to view the current photo.
 */
internal fun ImagePhotoOptions(
    stringProvider: StringProvider,
    showImageDialog: MutableState<Boolean>,
    profilePhotoView: MutableState<String?>,
    lead: LocalLeadModel,
    context: Context
): @Composable ColumnScope.() -> Unit = {
    POSTextPopinsRegular(
        stringProvider.getString(R.string.capture_new_image),
        Modifier.fillMaxWidth().padding(POSDimens.spacingSmall).clickable(
            onClick = OpenFaceKycClick(context, lead, showImageDialog)
        )
    )
    Divider()
    POSTextPopinsRegular(
        stringProvider.getString(R.string.view_photo),
        Modifier.fillMaxWidth().padding(POSDimens.spacingSmall).clickable(
            onClick = remember(showImageDialog, profilePhotoView, lead) {
                // Keyed on all three arguments, so the same click object is kept across
                // recompositions and rebuilt only when one of them changes.
                ViewPhotoClick(lead, showImageDialog, profilePhotoView)
            }
        )
    )
}
