/*
 * Empty place-inventory handler, passed by reference in the stock preview.
 */
package com.mivatia.pos.ui.screens.cashsale.enroll

internal fun PreviewOnPlaceInventoryClicked() {
}
