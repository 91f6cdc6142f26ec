package com.mivatia.pos.ui.utils

import android.graphics.Rect
import androidx.window.layout.FoldingFeature

/**
 * Structure describing the device's posture.
 */
sealed interface DevicePosture {

    /**
     * [DevicePosture] representing the normal posture of a device.
     */
    object NormalPosture : DevicePosture

    /**
     * Posture where the device is opened like a book.
     *
     * @param hingePosition The bounds of the hinge or fold, relative to the window handed to this layout.
     */
    data class BookPosture(
        val hingePosition: Rect
    ) : DevicePosture

    /**
     * Posture where the device is fully unfolded and separated
     * by a physical hinge between the screens.
     */
    data class Separating(
        val hingePosition: Rect,
        var orientation: FoldingFeature.Orientation
    ) : DevicePosture
}
