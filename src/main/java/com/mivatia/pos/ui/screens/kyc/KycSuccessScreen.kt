/*
 * Shows a KYC success confirmation: a layered pair of images above a centred title and
 * description, with a full-width proceed button at the bottom that calls onClick when tapped.
 * ConstraintLayout centres the text column vertically and anchors the image box to the column's
 * top, so the images stay just above the text. The caller's modifier sizes the root layout and is
 * also applied to the title and spacer.
 */
package com.mivatia.pos.ui.screens.kyc

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.mivatia.pos.R
import com.mivatia.pos.ui.components.POSButton
import com.mivatia.pos.ui.components.POSSemiBoldText
import com.mivatia.pos.ui.components.POSTextPopinsRegular
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import com.mivatia.pos.ui.theme.POSDimens

@Composable
fun KycSuccessScreen(modifier: Modifier, onClick: () -> Unit) {
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .padding(POSDimens.spacingSemiLarge)
    ) {
        // One reference per constrained child; each is bound to a child by constrainAs below.
        val (kycImg, kycText, proceedBtn) = createRefs()

        Box(modifier = Modifier
            .padding(bottom = 10.dp)
            .constrainAs(kycImg) {
                // The box hangs off the text column's top, not the parent, so it moves with the
                // centred text.
                bottom.linkTo(kycText.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.kyc_success),
                contentDescription = ""
            )
            // Drawn after the first image in the same centred Box, so it is painted on top of it.
            Image(
                painter = painterResource(id = R.drawable.kyc_success_2),
                contentDescription = ""
            )
        }

        Column(modifier = Modifier
            .fillMaxWidth()
            .constrainAs(kycText) {
                // Linking both top and bottom to the parent centres the column vertically.
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
            , horizontalAlignment = Alignment.Start
            , verticalArrangement = Arrangement.Top
        ) {

            // Uses the caller's modifier rather than a fresh Modifier, so whatever is passed in is
            // applied here as well.
            POSSemiBoldText(
                text = stringResource(R.string.kyc_successful),
                modifier = modifier.fillMaxWidth(),
                textAlign = TextAlign.Center
            )
            Spacer(modifier = modifier.size(11.dp))
            POSTextPopinsRegular(
                text = stringResource(R.string.kyc_successful_desc),
                textAlign = TextAlign.Center
            )

        }


        POSButton(
            text = stringResource(id = R.string.proceed),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = POSDimens.spacingLarge)
                .constrainAs(proceedBtn) {
                    // Only the bottom is constrained; fillMaxWidth alone stretches the button
                    // across the layout.
                    bottom.linkTo(parent.bottom)
                },
            true
        ) {
            onClick.invoke()
        }



    }

}

@Preview(apiLevel = 33, showSystemUi = true, showBackground = true)
@Composable
fun PreviewKycSuccessScreen() {
    CreditHivePOSV3Theme {
        // Preview with a bare Modifier and a click handler that does nothing.
        KycSuccessScreen(modifier = Modifier) {

        }
    }

}
