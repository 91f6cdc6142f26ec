/*
 * Requests the order's agreement from the view model only while the agreement state still holds
 * null.
 */
package com.mivatia.pos.ui.screens.order.agreement

import androidx.compose.runtime.State

internal fun loadAgreementIfMissing(
    viewModel: AgreementViewModel,
    orderId: String,
    agreement: State<String?>,
) {
    if (agreement.value == null) {
        viewModel.getAgreement(orderId)
    }
}
