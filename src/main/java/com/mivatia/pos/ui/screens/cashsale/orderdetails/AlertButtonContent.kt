/*
 * Draws a right-aligned, tappable tag button below a large vertical gap. It is an extension on
 * AnimatedVisibilityScope, so it can only be called inside animated-visibility content.
 */
package com.mivatia.pos.ui.screens.cashsale.orderdetails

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
fun AnimatedVisibilityScope.AlertButtonContent(
    onClick: () -> Unit,
    btnName: String
) {
    // The Spacer and the Row are separate siblings with no wrapper, so how they stack depends on
    // the caller's layout.
    Spacer(Modifier.size(POSDimens.spacingLarge))
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        POSTagCard(
            btnName,
            Modifier
                .padding(end = 8.sdp)
                .clickable { onClick() },
            MaterialTheme.colorScheme.primaryContainer,
            10.ssp,
            MaterialTheme.colorScheme.onPrimary
        )
    }
}
