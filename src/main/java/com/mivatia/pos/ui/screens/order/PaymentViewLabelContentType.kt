/*
 * Turns a per-vendor content-type function into an index lookup for lazy lists; the index must be
 * inside items.
 */
package com.mivatia.pos.ui.screens.order

import com.mivatia.pos.models.order.OnlinePaymentVendor

private class PaymentViewLabelContentType(
    private val contentType: (OnlinePaymentVendor) -> Any?,
    private val items: List<OnlinePaymentVendor>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
