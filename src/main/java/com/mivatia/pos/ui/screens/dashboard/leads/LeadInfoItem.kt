/*
 * Two overloads draw one lead detail row: an optional leading icon, a label and a verification
 * badge. The row is hidden with an animation when the text is blank. The first overload tints a
 * vector icon and the text with the given color and sizes everything in scalable sdp/ssp units.
 * The second loads its icon from a string model through Coil, uses fixed dp sizes and takes its
 * text color from the theme. Both overloads use the same spacer token between their parts.
 */
package com.mivatia.pos.ui.screens.dashboard.leads

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.mivatia.pos.R
import com.mivatia.pos.ui.components.POSTextPopinsRegular
import com.mivatia.pos.ui.components.VerifiedBadge
import com.mivatia.pos.ui.theme.POSDimens

import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp

@Composable
fun ShowItemWithBadge(
    text: String,
    isVerified: Boolean,
    modifier: Modifier = Modifier,
    leadingIcon: ImageVector? = null,
    color: Color = MaterialTheme.colorScheme.onPrimary,
    iconSize: Dp = 15.sdp,
) {
    // Empty or whitespace-only text hides the whole row, icon and badge included, whatever
    // isVerified is; showing and hiding are animated rather than instant.
    AnimatedVisibility(visible = text.isNotBlank()) {
        Row(
            modifier = modifier.padding(vertical = 2.sdp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null icon skips both the icon and its spacer, so the text starts flush at the
            // row's start.
            leadingIcon?.let {
                Icon(
                    imageVector = it,
                    contentDescription = null,
                    modifier = Modifier.size(iconSize),
                    tint = color
                )
                Spacer(modifier = Modifier.size(POSDimens.spacingExtraSmall))
            }

            POSTextPopinsRegular(text = text, color = color, fontSize = 10.ssp)
            Spacer(modifier = Modifier.size(POSDimens.spacingExtraSmall))
            // The badge is always composed, and VerifiedBadge decides what appears when isVerified
            // is false.
            VerifiedBadge(isVerified = isVerified)
        }
    }
}

@Composable
fun ShowItemWithBadge(
    text: String,
    isVerified: Boolean,
    modifier: Modifier = Modifier,
    leadingIcon: String? = null,
    iconSize: Dp = 20.dp,
) {
    AnimatedVisibility(visible = text.isNotBlank()) {
        Row(
            modifier = modifier.padding(vertical = 2.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            leadingIcon?.let {
                // The string is passed to Coil as the image model; the ic_person drawable shows
                // while it loads and if it fails, cropped to fill the iconSize square.
                AsyncImage(
                    model = it,
                    contentDescription = null,
                    modifier = modifier.size(iconSize),
                    placeholder = painterResource(R.drawable.ic_person),
                    error = painterResource(R.drawable.ic_person),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Crop,
                )
                Spacer(modifier = Modifier.size(POSDimens.spacingExtraSmall))
            }

            // This overload has no color parameter, so the text always uses the theme's outline
            // color.
            Text(
                text = text,
                color = MaterialTheme.colorScheme.outline,
                style = MaterialTheme.typography.labelMedium,
            )
            Spacer(modifier = Modifier.size(POSDimens.spacingExtraSmall))
            VerifiedBadge(isVerified = isVerified)
        }
    }
}
