/*
 * Loading spinners for the app's screens. POSProgressItem is a circular indicator tinted in the
 * given colour or the primary colour. CommonLoadingLayout centres it inside a rounded onPrimary
 * card for blocking dialogs, and BuildProgress is the indicator in its default colour.
 */
package com.mivatia.pos.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.mivatia.pos.ui.theme.POSDimens

/** The spinner of the blocking loading dialogs, in the given colour. */
@Composable
fun POSProgressItem(
    modifier: Modifier = Modifier,
    progressColor: Color = MaterialTheme.colorScheme.primary
) {
    CircularProgressIndicator(modifier = modifier, color = progressColor)
}

/** A rounded card with the spinner centred in it; the modifier gives its size. */
@Composable
fun CommonLoadingLayout(modifier: Modifier = Modifier) {
    // The background comes after the caller's modifier, so it fills whatever size that modifier
    // sets, and its corner radius equals the spinner's inset.
    Box(
        modifier = modifier.background(MaterialTheme.colorScheme.onPrimary, RoundedCornerShape(POSDimens.spacingMedium)),
        contentAlignment = Alignment.Center
    ) {
        POSProgressItem(Modifier.padding(POSDimens.spacingMedium))
    }
}

/** The spinner shown while a screen builds its data. */
@Composable
fun BuildProgress() = CircularProgressIndicator()
