package com.mivatia.pos.ui.screens.cashsale.form.formscreens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import com.mivatia.pos.models.lead.LeadModel
import com.mivatia.pos.shared.SharedPrefHelper

/**
 * Holds the composable lambda used for the Personal Info screen of the cash sale flow.
 */
internal object ComposableSingletonsPersonalInfoCashSaleKt {

    /**
     * Shows `PersonalInformationScreenCashSale` with an empty [LeadModel], no drop-down items
     * and a save callback that does nothing.
     */
    internal val lambda_1: @Composable () -> Unit = {
        val context = LocalContext.current
        PersonalInformationScreenCashSale(
            SharedPrefHelper(context),
            Modifier.Companion.fillMaxWidth(),
            LeadModel(),
            false,
            { _ -> emptyList() },
            { _ -> }
        )
    }
}
