/*
 * Renders one KYC document step: an optional title and description naming the document type, a
 * front-and-back capture card, and a Continue button. Capture taps are forwarded through
 * TakeFrontAndBackPicture to onCaptureClicked together with a ScanType. Continue is enabled by
 * documentModel.isAllPagesUploaded() and hands the same model to onContinue. The component keeps
 * no state of its own, so all progress comes from the model the caller passes in.
 */
package com.mivatia.pos.ui.screens.kyc

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import com.mivatia.pos.R
import com.mivatia.pos.models.kyc.DocumentTypeResponse
import com.mivatia.pos.models.kyc.ScanType
import com.mivatia.pos.ui.components.POSButton
import com.mivatia.pos.ui.components.POSPopinsMediumText
import com.mivatia.pos.ui.components.POSTextPopinsRegular
import com.mivatia.pos.ui.components.TakeFrontAndBackPicture
import com.mivatia.pos.ui.theme.POSDimens
import ir.kaaveh.sdpcompose.ssp

/**
 * The button's enabled state is read from documentModel on each composition. It therefore changes
 * only when a recomposition supplies a model whose isAllPagesUploaded result differs.
 */
@Composable
fun DocumentComponent(
    documentModel: DocumentTypeResponse.DocumentModel,
    modifier: Modifier = Modifier,
    showDescription: Boolean = true,
    onCaptureClicked: (documentModel: DocumentTypeResponse.DocumentModel, scanType: ScanType) -> Unit,
    onContinue: (DocumentTypeResponse.DocumentModel) -> Unit
) {
    ConstraintLayout(
        modifier = modifier.padding(POSDimens.spacingSemiLarge)
    ) {
        // Two references are needed so the button can be constrained to the capture card's bottom
        // edge rather than only to the parent.
        val (captureCard, continueButton) = createRefs()
        Column(
            modifier = modifier
                .fillMaxWidth()
                .constrainAs(captureCard) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // With showDescription false, the title, the description and the large spacer after
            // them are all skipped. The small spacer before the capture card still applies.
            if (showDescription) {
                // documentType fills the format argument of the string resource.
                POSPopinsMediumText(text = stringResource(R.string.upload_doc_title, documentModel.documentType))
                Spacer(modifier = Modifier.size(POSDimens.spacingSmall))
                POSTextPopinsRegular(
                    text = stringResource(R.string.upload_doc_description, documentModel.documentType),
                    modifier = modifier.padding(end = POSDimens.spacingLarge),
                    fontSize = 10.ssp
                )
                Spacer(modifier = Modifier.size(POSDimens.spacingExtraExtraLarge))
            }
            Spacer(modifier = Modifier.size(POSDimens.spacingSmall))
            // This component adds nothing to capture handling; the ScanType reaching
            // onCaptureClicked is chosen inside TakeFrontAndBackPicture.
            TakeFrontAndBackPicture(
                Modifier.fillMaxWidth(),
                documentModel = documentModel,
                onCaptureClicked = onCaptureClicked
            )
        }
        // Continue button sits below the capture card, enabled once every page is uploaded
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(continueButton) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // Linking top to the card's bottom and bottom to the parent's bottom stretches
                    // the box over the leftover height. BottomCenter then places the button at the
                    // bottom of that space.
                    top.linkTo(captureCard.bottom)
                }, contentAlignment = Alignment.BottomCenter
        ) {
            POSButton(
                text = stringResource(R.string.Continue),
                modifier = Modifier
                    .padding(vertical = POSDimens.spacingLarge)
                    .fillMaxWidth(),
                enabled = documentModel.isAllPagesUploaded(),
                onClick = { onContinue(documentModel) })
        }
    }
}
