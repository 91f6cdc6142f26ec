/*
 * Wraps the upload callback so that each call runs it once.
 */
package com.mivatia.pos.ui.screens.order

private class PaymentViewLabelReceiptUpload(
    private val onReceiptUpload: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onReceiptUpload()
    }
}
