/*
 * Anchors only the bottom edge to the parent's bottom, matching CapturePreviewBottomConstraints
 * link for link.
 */
package com.mivatia.pos.ui.screens.capture

import androidx.constraintlayout.compose.ConstrainScope

internal object LeadImagePreviewBottomConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(parent.bottom)
        }
    }
}
