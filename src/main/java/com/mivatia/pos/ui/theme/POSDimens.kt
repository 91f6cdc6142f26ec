/*
 * Holds spacing and size values as Composable getters that return sdp units from the sdpcompose
 * library, so each value scales with the screen. Each getter is recomputed on every read and can
 * only be read inside a composition.
 */
package com.mivatia.pos.ui.theme

import androidx.compose.runtime.Composable
import ir.kaaveh.sdpcompose.sdp

object POSDimens {
    val spacingExtraExtraSmall  @Composable get() = 2.sdp
    val spacingExtraSmall       @Composable get() = 4.sdp
    val spacingSmall            @Composable get() = 8.sdp
    val spacingMedium           @Composable get() = 12.sdp
    val spacingExtraMedium      @Composable get() = 14.sdp
    val spacingSemiLarge        @Composable get() = 16.sdp
    val spacingLarge            @Composable get() = 20.sdp
    val spacingExtraLarge       @Composable get() = 30.sdp
    val spacingExtraExtraLarge  @Composable get() = 40.sdp
    /**
     * size20 and spacingLarge resolve to the same 20.sdp, so changing one does not change the
     * other.
     */
    val size20                  @Composable get() = 20.sdp
    val size25                  @Composable get() = 25.sdp
    val size100                 @Composable get() = 100.sdp
}
