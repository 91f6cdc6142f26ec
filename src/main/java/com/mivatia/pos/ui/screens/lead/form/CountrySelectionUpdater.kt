/*
 * Copies a selected country's dialing code into phoneCode and its country code into defaultLang,
 * replacing any earlier choice.
 */
package com.mivatia.pos.ui.screens.lead.form

import androidx.compose.runtime.MutableState

import com.simon.xmaterialccp.data.CountryData

internal class CountrySelectionUpdater(
    private val phoneCode: MutableState<String>,
    private val defaultLang: MutableState<String>
) : (CountryData) -> Unit {
    override fun invoke(it: CountryData) {
        phoneCode.value = it.countryPhoneCode
        defaultLang.value = it.countryCode
    }
}
