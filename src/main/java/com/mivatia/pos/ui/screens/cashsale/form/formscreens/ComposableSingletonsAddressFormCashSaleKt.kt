package com.mivatia.pos.ui.screens.cashsale.form.formscreens

import androidx.compose.runtime.Composable

import com.mivatia.pos.models.lead.PersonalInfoUiState

/**
 * Holds the composable lambda used by the Address form of the cash sale flow.
 */
internal object ComposableSingletonsAddressFormCashSaleKt {

    /**
     * Builds a default [PersonalInfoUiState]; the result is not used and nothing is drawn.
     */
    internal val lambda_1: @Composable () -> Unit = {
        PersonalInfoUiState()
    }
}
