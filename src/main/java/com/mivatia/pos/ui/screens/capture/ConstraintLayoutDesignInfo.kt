/*
 * Provides a semantics block that sets the given measurer as the node's design info provider, so
 * it can be passed where a semantics lambda is expected.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // Measurer and designInfoProvider are internal to constraintlayout-compose.

package com.mivatia.pos.ui.screens.capture

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class ConstraintLayoutDesignInfo(private val measurer: Measurer) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Each call assigns the same measurer instance held since construction.
        semantics.designInfoProvider = measurer
    }

}
