/*
 * Pins the item to the parent's end and centers it vertically between top and bottom; its start
 * edge stays free.
 */
package com.mivatia.pos.ui.screens.capture

import androidx.constraintlayout.compose.ConstrainScope

internal object CapturePreviewFillConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
        }
    }
}
