/*
 * Shows a loading animation from the raw Lottie resource inside an elevated rounded card, with an
 * optional localized "loading" label under it, plus a design-time preview. The composition loads
 * through rememberLottieComposition, and the library composable draws it once it is available. The
 * animationLoop flag picks between endless and single playback. All sizes use sdp/ssp units, so
 * they scale with screen size.
 */
package com.mivatia.pos.ui.animation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.mivatia.pos.R
import com.mivatia.pos.ui.components.POSSemiBoldText
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import com.mivatia.pos.ui.theme.POSDimens
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp

/**
 * Loading animation (looping unless animationLoop is false) inside a card, with an optional "loading" label under it. The modifier
 * is applied to the outer Column, so callers control its size and position.
 */
@Composable
fun LottieAnimation(
    modifier: Modifier = Modifier,
    showText: Boolean = true,
    animationLoop: Boolean = true
) {
    // The Column centers the card and label on both axes. It only has room to do so when the
    // caller's modifier gives it more space than the content needs.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // The composition is remembered per call site and read through a delegated State. When
        // loading finishes, this composable recomposes and the animation picks up the loaded
        // composition.
        val composition by rememberLottieComposition(
            LottieCompositionSpec.RawRes(R.raw.lottie)
        )

        // Animation Card
        Card(
            modifier = Modifier
                .padding(15.sdp)
                .wrapContentWidth()
                .requiredHeight(43.sdp)
                .shadow(
                    10.sdp,
                    RoundedCornerShape(9.sdp),
                    spotColor = MaterialTheme.colorScheme.primaryContainer
                ),
            shape = RoundedCornerShape(9.sdp),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.onPrimary, // Background color
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 8.sdp,
            ),
        ) {
            // The 15.sdp padding insets the animation from the card edges. TopStart alignment only
            // matters if the fixed-size animation is smaller than the padded box.
            Box(Modifier.padding(15.sdp), contentAlignment = Alignment.TopStart) {
                // Fully qualified because this file's own LottieAnimation shadows the library
                // composable of the same name. It loops forever unless animationLoop is false (then
                // it plays once), and the required 129x30 sdp size
                // ignores the incoming constraints.
                com.airbnb.lottie.compose.LottieAnimation(
                    composition,
                    modifier = Modifier
                        .requiredWidth(129.sdp)
                        .requiredHeight(30.sdp),
                    restartOnPlay = true, iterations = if (animationLoop) LottieConstants.IterateForever else 1,
                    maintainOriginalImageBounds = true, alignment = Alignment.Center,
                    contentScale = ContentScale.Crop,
                    clipToCompositionBounds = true,
                )
            }
        }

        // Conditional Text
        if (showText) {
            // The spacer and label are added together, so with showText false the card is the
            // Column's only child.
            Spacer(modifier = Modifier.size(POSDimens.spacingExtraLarge))
            // The label uses onPrimary, the same colour as the card's container. It is drawn
            // outside the card, so it needs a contrasting background behind the Column.
            POSSemiBoldText(
                text = stringResource(R.string.loading),
                color = MaterialTheme.colorScheme.onPrimary,
                fontSize = 20.ssp
            )
        }
    }
}

/**
 * Renders the composable with default arguments, so the preview shows the looping animation and
 * the label.
 */
@Preview(showBackground = true)
@Composable
fun PreviewPOSEditableUserInput() {
    // The app theme wraps the preview so the MaterialTheme colours used by the card and label
    // resolve to the app's scheme.
    CreditHivePOSV3Theme {
        Surface(
            modifier = Modifier.fillMaxSize(),
        ) {
            // fillMaxWidth lets the Column center its children across the full preview width.
            LottieAnimation(
                modifier = Modifier.fillMaxWidth()
            )

        }
    }
}
