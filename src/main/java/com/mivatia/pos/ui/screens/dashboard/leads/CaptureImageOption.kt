package com.mivatia.pos.ui.screens.dashboard.leads

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.mivatia.pos.R
import com.mivatia.pos.models.lead.LocalLeadModel
import com.mivatia.pos.ui.components.POSTextPopinsRegular
import com.mivatia.pos.ui.theme.POSDimens
import com.mivatia.pos.utils.StringProvider

/**
 * Card content offering to capture a new image.
 */
internal fun CaptureImageOption(
    stringProvider: StringProvider,
    context: Context,
    lead: LocalLeadModel,
    captureImageDialog: MutableState<Boolean>
): @Composable ColumnScope.() -> Unit = {
    POSTextPopinsRegular(
        stringProvider.getString(R.string.capture_new_image),
        Modifier.fillMaxWidth().padding(POSDimens.spacingSmall).clickable(
            onClick = OpenCaptureFaceKycClick(context, lead, captureImageDialog)
        )
    )
}
