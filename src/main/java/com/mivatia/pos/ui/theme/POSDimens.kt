package com.mivatia.pos.ui.theme

import androidx.compose.runtime.Composable
import ir.kaaveh.sdpcompose.sdp

object POSDimens {
    val SpacingExtraExtraSmall  @Composable get() = 2.sdp
    val SpacingExtraSmall       @Composable get() = 4.sdp
    val SpacingSmall            @Composable get() = 8.sdp
    val SpacingMedium           @Composable get() = 12.sdp
    val SpacingSemiLarge        @Composable get() = 16.sdp
    val SpacingLarge            @Composable get() = 20.sdp
    val SpacingExtraLarge       @Composable get() = 30.sdp
    val SpacingExtraExtraLarge  @Composable get() = 40.sdp
}
