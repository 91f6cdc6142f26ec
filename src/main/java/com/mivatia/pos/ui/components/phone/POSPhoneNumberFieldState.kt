/*
 * Holds the Compose state of a phone-number input field: the typed number, the dialling code and
 * the selected country. Validity and emptiness are derived from these, so readers recompose only
 * when those results change. The UI calls updatePhoneNumber as the user types and
 * updateCountryData when a country is picked, and both feed isValidPhone through
 * getFullPhoneNumber. The Saver stores the five constructor values in a list so the state survives
 * recreation.
 */
package com.mivatia.pos.ui.components.phone

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.setValue
import com.simon.xmaterialccp.data.CountryData
import com.simon.xmaterialccp.data.utils.checkPhoneNumber

class POSPhoneNumberFieldState(
    val hint: String,
    initialPhoneNumber: String,
    defaultPhoneCode: String,
    defaultCountryName: String,
    val isReadOnly: Boolean
) {
    /**
     * phoneCode has a public setter, so it can change apart from selectedCountryName;
     * updateCountryData keeps the two in step.
     */
    var phoneCode by mutableStateOf(defaultPhoneCode)
    var phoneNumber by mutableStateOf(initialPhoneNumber)
        private set

    var selectedCountryName by mutableStateOf(defaultCountryName)
        private set

    // An empty number counts as valid; otherwise the country's rules decide.
    private val isValidPhoneState by derivedStateOf {
        if (phoneNumber.isNotEmpty()) {
            checkPhoneNumber(
                phoneNumber,
                getFullPhoneNumber(),
                selectedCountryName
            )
        } else true
    }

    /**
     * Whitespace-only text and text exactly equal to the hint both count as empty.
     */
    private val isEmptyState by derivedStateOf { phoneNumber.isBlank() || phoneNumber == hint }

    fun isValidPhone() = isValidPhoneState

    fun isEmpty() = isEmptyState

    /**
     * Unlike isEmpty, this is true only for exact hint text, not for blank text.
     */
    fun isHint() = phoneNumber == hint

    fun updatePhoneNumber(newText: String) {
        phoneNumber = newText
    }

    fun getFullPhoneNumber(): String {
        // Plain concatenation with no separator: code "1" and number "5551234" give "15551234".
        return phoneCode + phoneNumber
    }

    fun updateCountryData(countryData: CountryData) {
        // The country code, not a display name, is stored here and passed on to checkPhoneNumber.
        selectedCountryName = countryData.countryCode
        phoneCode = countryData.countryPhoneCode
    }

    companion object {
        /**
         * Restore reads entries by position, so the save order must match the constructor order;
         * an entry of the wrong type falls back to an empty string or false.
         */
        val Saver: Saver<POSPhoneNumberFieldState, *> = listSaver<POSPhoneNumberFieldState, Any>(
            save = {
                listOf(it.hint, it.phoneNumber, it.phoneCode, it.selectedCountryName, it.isReadOnly)
            },
            restore = {
                POSPhoneNumberFieldState(
                    it[0] as? String ?: "",
                    it[1] as? String ?: "",
                    it[2] as? String ?: "",
                    it[3] as? String ?: "",
                    it[4] as? Boolean ?: false
                )
            }
        )
    }
}
