/*
 * Compose building blocks for a lead form screen: a small tag card with a title and two icons, a
 * labelled progress bar with fixed encouragement text under it, a row that holds the profile
 * picture card, and a back row with an arrow and a heading. Each component applies the caller's
 * Modifier to its outer element and builds its inner children with fresh Modifiers. Sizes come
 * from the sdp/ssp scaling units and the POSDimens spacing values. No state is kept here; any
 * click goes straight to a callback the caller supplies. Two previews wrap components in the app
 * theme.
 */
package com.mivatia.pos.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.mivatia.pos.R
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import com.mivatia.pos.ui.theme.POSDimens
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp

/**
 * Both icons are drawn with empty content descriptions and no click handler, so the tag itself
 * reacts to nothing; any click behaviour must come through the caller's modifier.
 */
@Composable
fun DocsPreviewTag(modifier: Modifier, title: String) {
    Card(
        elevation = CardDefaults.cardElevation(defaultElevation = 4.sdp),
        modifier = modifier
            .wrapContentWidth()
            .wrapContentHeight(),
        shape = MaterialTheme.shapes.small,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.tertiary)
    ) {
        // The fixed height of 20.sdp, applied after the 4.sdp padding, is the height that the
        // fillMaxHeight children below fill, which keeps the title and icons vertically centred on
        // one line.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .wrapContentWidth()
                .padding(4.sdp)
                .height(20.sdp)
        ) {
            Row(
                modifier = Modifier
                    .wrapContentWidth()
                    .fillMaxHeight(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                POSTextPopinsRegular(
                    text = title,
                    modifier = Modifier.padding(horizontal = 4.sdp), textSize = 12.ssp,
                )
                // With no width modifier this row is only as wide as its two icons, so they sit
                // directly after the title text rather than at the card's far edge.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.End,
                    modifier = Modifier
                        .fillMaxHeight()
                ) {
                    Image(
                        painter = painterResource(R.drawable.baseline_eye_view),
                        contentDescription = "",
                        modifier = Modifier.padding(horizontal = 4.sdp),
                    )
                    Image(
                        painter = painterResource(R.drawable.baseline_edit_24),
                        contentDescription = "",
                        modifier = Modifier.padding(end = 3.sdp)
                    )
                }
            }
        }
    }
}

/**
 * Only stringResText is shown, and each alias defaults to the one before it, so the last name the
 * caller supplies wins. For example, passing only title = "Personal Details" carries that value
 * through label and progressText into stringResText.
 */
@Composable
fun LeadFormProgressBar(
    modifier: Modifier, title: String = "", progress: Float,
    // The callers' other names for the title; each defaults to the one before it.
    label: String = title, progressText: String = label, stringResText: String = progressText
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        POSSemiBoldText(
            text = stringResText,
            textSize = 15.ssp,
            modifier = Modifier.padding(bottom = POSDimens.spacingSmall)
        )

        // The progress value is the filled fraction of the track on a 0 to 1 scale, so the
        // preview's 0.75 fills three quarters of the bar. It is passed as a lambda, which the
        // indicator reads when it draws.
        LinearProgressIndicator(
            progress = { progress },
            modifier = Modifier
                .fillMaxWidth()
                .height(10.sdp),
            trackColor = MaterialTheme.colorScheme.tertiary,
            color = MaterialTheme.colorScheme.onTertiaryContainer,
        )

        // Text below the progress bar with two parts
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = POSDimens.spacingSmall),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Both lines of text come from fixed string resources and do not change with the
            // progress value. They differ only in colour, with the first using the same colour as
            // the filled part of the bar.
            POSTextPopinsRegular(
                text = stringResource(R.string.almost_there),
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(end = POSDimens.spacingExtraSmall),
                color = MaterialTheme.colorScheme.onTertiaryContainer,
            )
            POSTextPopinsRegular(
                text = stringResource(R.string.few_more_step_to_go),
                color = MaterialTheme.colorScheme.surfaceContainer,
            )
        }
    }
}

@Preview()
@Composable
private fun PreviewLeadFormProgressBar() {
    CreditHivePOSV3Theme {
        LeadFormProgressBar(modifier = Modifier, title = "Personal Details", progress = 0.75f)
    }
}

@Composable
fun UploadProfilePictureCard(
    modifier: Modifier,
    path: String,
    title: String,
    onCaptureClicked: () -> Unit
) {
    // The single child has weight(1f), so it takes all the width this row gets from the caller's
    // modifier, minus its own 2.sdp and 5.sdp side padding.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Upload profile picture card
        ProfilePictureCard(
            modifier = Modifier
                .weight(1f)
                .padding(start = 2.sdp, end = 5.sdp),
            painter = painterResource(id = R.drawable.camera_2),
            title = title,
            path = path,
            onCaptureClicked = { onCaptureClicked() }
        )
    }
}

/**
 * Only onBackClicked is invoked, and each alias defaults to the one before it, so the last name in
 * the list that the caller supplies wins. For example, passing onBackPressed = A and onClick = B
 * runs B. Passing none runs the empty default.
 */
@Composable
fun BackCardWithTitle(modifier: Modifier, title: String, onBackPressed: () -> Unit = {},
                      // The callers' other names for the back action; each defaults to the one before it.
                      onBackClick: () -> Unit = onBackPressed, onClick: () -> Unit = onBackClick, onTap: () -> Unit = onClick,
                      onBack: () -> Unit = onTap, onBackClicked: () -> Unit = onBack) {
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the arrow icon is clickable; tapping the title does nothing.
        Icon(
            painter = painterResource(R.drawable.arrow_back_icon),
            contentDescription = "",
            modifier = Modifier.clickable { onBackClicked() })
        POSSemiBoldText(
            text = title,
            modifier = Modifier.padding(start = POSDimens.spacingMedium),
            textSize = 20.ssp
        )
    }
}

@Preview()
@Composable
fun previewBackCard() {
    CreditHivePOSV3Theme {
        // No back action is passed, so the empty default runs when the arrow is tapped in the
        // preview.
        BackCardWithTitle(modifier = Modifier, title = "Sample Title")
    }
}
