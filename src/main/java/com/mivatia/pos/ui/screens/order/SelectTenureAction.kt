/*
 * Builds a click callback that stores the chosen tenure and copies its id globally.
 */
package com.mivatia.pos.ui.screens.order

import androidx.compose.runtime.MutableState

internal fun SelectTenureAction(
    t: Tenure,
    selectedTenure: MutableState<Tenure?>
): () -> Unit = {
    selectedTenure.value = t
   CUSTOM_PACKAGE_PAYMENT_MODE= t.id
}
