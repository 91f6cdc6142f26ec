/*
 * Draws a right-aligned tappable tag after a large gap; being an extension on
 * AnimatedVisibilityScope, it can only be called from animated-visibility content, though the body
 * never uses that scope.
 */
package com.mivatia.pos.ui.screens.dashboard.orders

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.mivatia.pos.ui.components.POSTagCard
import com.mivatia.pos.ui.theme.POSDimens

import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp

@Composable
fun AnimatedVisibilityScope.CustomMessageAlertButton(
    onClick: () -> Unit,
    btnName: String,
) {
    // Emitted beside the Row, not inside it, so the gap runs in whichever direction the caller's
    // layout stacks its children.
    Spacer(Modifier.size(POSDimens.spacingLarge))

    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        // Padding comes before clickable, so the 8.sdp end margin lies outside the tap area.
        POSTagCard(
            btnName, Modifier.padding(end = 8.sdp).clickable { onClick() },
            MaterialTheme.colorScheme.primaryContainer,
            10.ssp,
            MaterialTheme.colorScheme.onPrimary
        )
    }
}
