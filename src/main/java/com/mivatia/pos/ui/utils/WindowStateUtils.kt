package com.mivatia.pos.ui.utils

import androidx.window.layout.FoldingFeature

/**
 * Returns true when the device is in BookPosture.
 */
fun isBookPosture(foldFeature: FoldingFeature?) =
    foldFeature?.state == FoldingFeature.State.HALF_OPENED &&
        foldFeature.orientation == FoldingFeature.Orientation.VERTICAL

/**
 * Returns true when the device is in a SeparatingPosture.
 */
fun isSeparating(foldFeature: FoldingFeature?) =
    foldFeature?.state == FoldingFeature.State.FLAT && foldFeature.isSeparating
