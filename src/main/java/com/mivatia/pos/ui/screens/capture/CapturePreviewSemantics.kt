/*
 * Installs a ConstraintLayout Measurer as the designInfoProvider of whatever semantics receiver it
 * is applied to, packaged as a reusable function object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // Measurer and designInfoProvider are internal to constraintlayout-compose.

package com.mivatia.pos.ui.screens.capture

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class CapturePreviewSemantics(
    private val measurer: Measurer,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Each invocation overwrites any provider already set on that receiver.
        semantics.designInfoProvider = measurer
    }
}
