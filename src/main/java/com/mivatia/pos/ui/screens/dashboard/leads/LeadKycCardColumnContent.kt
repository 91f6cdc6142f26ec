/*
 * Draws the KYC card body inside a column. It shows a bold document-type title, an 8dp spacer,
 * then a row that splits its width evenly between the front and back document images. Tapping an
 * image writes that image's full URL into the caller's imageDetails state, so whoever holds that
 * state can react to the selection.
 */
package com.mivatia.pos.ui.screens.dashboard.leads

import com.mivatia.pos.BuildConfig
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.mivatia.pos.models.lead.LocalPreKycDetail
import com.mivatia.pos.ui.components.POSKycImage
import com.mivatia.pos.ui.components.POSTextPopinsBold
import com.mivatia.pos.ui.theme.POSDimens

/** Card body of the KYC card: document type title, then front and back images side by side. */
internal class LeadKycCardColumnContent(
    private val doc: LocalPreKycDetail?,
    private val imageDetails: MutableState<String?>,
) {
    /**
     * Being an operator, an instance can be called like a function with the column scope.
     */
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        POSTextPopinsBold(
            text = doc?.kycType?.documentType,
            modifier = Modifier.padding(POSDimens.spacingSmall),
        )
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier.padding(POSDimens.spacingSmall),
            verticalAlignment = Alignment.Top,
        ) {
            // Both boxes use weight 1f, so each takes half the row whatever the image sizes are.
            // The inner padding is split between them, with end padding here and start padding on
            // the back box.
            Box(
                modifier =
                    Modifier
                        .weight(1f)
                        .padding(end = POSDimens.spacingExtraSmall)
                        .clip(RoundedCornerShape(8.dp)),
                contentAlignment = Alignment.TopStart,
            ) {
                // The URL is the base domain with the stored path appended. It is built before the
                // null check but used only inside it, so a missing front path leaves this box
                // empty while it still keeps its half of the row.
                val linkFront = "${BuildConfig.BASE_DOMAIN}" + doc?.kycFront
                if (doc?.kycFront != null) {
                    POSKycImage(
                        linkFront,
                        "",
                        Modifier.clickable { imageDetails.value = linkFront },
                    )
                }
            }
            Box(
                modifier =
                    Modifier
                        .weight(1f)
                        .padding(start = POSDimens.spacingExtraSmall)
                        .clip(RoundedCornerShape(8.dp)),
                contentAlignment = Alignment.TopStart,
            ) {
                // This mirrors the front image: when kycBack is null, the right half stays blank.
                val linkBack = "${BuildConfig.BASE_DOMAIN}" + doc?.kycBack
                if (doc?.kycBack != null) {
                    POSKycImage(
                        linkBack,
                        "",
                        Modifier.clickable { imageDetails.value = linkBack },
                    )
                }
            }
        }
    }
}
