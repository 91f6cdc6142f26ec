/*
 * Empty back handler, passed by reference in the stock preview.
 */
package com.mivatia.pos.ui.screens.cashsale.enroll

internal fun PreviewOnBackPressed() {
}
