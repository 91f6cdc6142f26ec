/*
 * Empty place handler; its signature matches the enrollment callback's three arguments.
 */
package com.mivatia.pos.ui.screens.cashsale.enroll

internal fun PreviewPlaceClicked(
    imei1: String,
    imei2: String?,
    id: String?
    ) {
}
