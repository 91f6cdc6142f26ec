/*
 * Wraps onRetry as a no-argument callback that only forwards the call.
 */
package com.mivatia.pos.ui.screens.kyc

internal class DocsInfoRetryCallback(
    private val onRetry: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onRetry()
    }
}
