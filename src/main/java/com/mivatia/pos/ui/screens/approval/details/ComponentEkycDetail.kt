/*
 * Shows a KYC summary: a bold header with the verified or pending status, then one card per
 * document with its type and its front and back images side by side. Tapping an image stores its
 * full URL in one shared state value. The dialog at the end of the column reads that value and
 * clears it on dismiss, so only one image can be selected at a time.
 */
package com.mivatia.pos.ui.screens.approval.details

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.mivatia.pos.BuildConfig
import com.mivatia.pos.R
import com.mivatia.pos.models.lead.LocalPreKycDetail
import com.mivatia.pos.ui.components.POSKycImage2
import com.mivatia.pos.ui.components.POSTextPopinsBold
import com.mivatia.pos.ui.dialog.ShowImageDialog
import com.mivatia.pos.ui.theme.POSDimens

@Composable
fun ComponentEKycDetail(
    kycVerified: Boolean,
    kycDocs: List<LocalPreKycDetail>,
    modifier: Modifier = Modifier
) {

    // Holds the URL of the image picked for full-screen view. Null means no image is picked, and
    // rememberSaveable keeps the pick when state is saved and restored.
    var fullscreenImage  = rememberSaveable{  mutableStateOf<String?>(null) }
    Column(
        modifier = modifier.padding(POSDimens.spacingMedium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {



        // The status comes from the verified or pending string resource and is wrapped in
        // parentheses after the title.
        POSTextPopinsBold(stringResource(R.string.kyc) + " (" + stringResource(if (kycVerified) R.string.verified else R.string.pending) + ")", Modifier)

        // An empty list leaves only the header and the dialog call.
        for (doc in kycDocs) {
            Card(
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.onPrimary
                )
            ) {
                POSTextPopinsBold(
                    doc?.kycType?.documentType,
                    Modifier.padding(POSDimens.spacingSmall)
                )
                Spacer(modifier = Modifier.height(8.dp))
                Row(
                    modifier = Modifier.padding(POSDimens.spacingSmall),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Both boxes use weight 1f, so the front and back images each take half the
                    // row. The end and start paddings leave a gap between them.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = POSDimens.spacingExtraSmall)
                            .clip(RoundedCornerShape(8.dp))
                    ) {


                        // The full URL is BASE_DOMAIN followed by the stored path, so "/front.jpg"
                        // becomes BASE_DOMAIN + "/front.jpg".
                        val urlImage = BuildConfig.BASE_DOMAIN + doc?.kycFront
                        // With no front path nothing is drawn, but the box keeps its half of the
                        // row, so the back image stays on the right.
                        if (doc?.kycFront != null) {
                            POSKycImage2(
                                urlImage,
                                "",
                                Modifier.clickable {
                                    fullscreenImage.value = urlImage
                                }
                            )
                        }
                    }
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = POSDimens.spacingExtraSmall)
                            .clip(RoundedCornerShape(8.dp))
                    ) {
                        val url = BuildConfig.BASE_DOMAIN + doc?.kycBack
                        if (doc?.kycBack != null) {
                            // Tapping sets this card's back URL as the one to show.
                            POSKycImage2(url, "", Modifier.clickable {
                                fullscreenImage.value = url
                            })
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
        }

        // Placed once outside the loop, so one dialog serves every card. Dismissing resets the
        // state to null, its starting value.
        ShowImageDialog(
            imageUrl = fullscreenImage.value,
            onDismiss = { fullscreenImage.value = null }
        )
    }
}
