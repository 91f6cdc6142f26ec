package com.mivatia.pos.ui.screens.order

// Default content type for lazy items: none.
private object PaymentViewLabelNullItemKey : (Any?) -> Void? {
    /**
     * Ignores its argument, so every item gets the same null result.
     */
    override fun invoke(p1: Any?): Void? {
        return null
    }
}
