/*
 * Builds a saved state for a phone-number input and draws it with the library's country-code
 * picker. The state function splits an initial number that starts with "+" into a country code and
 * a national number. Otherwise it keeps the raw text with the given default code and country, and
 * the Saver restores the state rather than building it again. POSPhoneNumberField reads the
 * number, code, hint and read-only flag from that state, preselects a matching library country,
 * and passes edits back through the state's update methods.
 */
package com.mivatia.pos.ui.components.phone

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.mivatia.pos.ui.components.POSTextPopinsRegular
import com.mivatia.pos.utils.Utils
import com.simon.xmaterialccp.component.MaterialCountryCodePicker
import com.simon.xmaterialccp.data.ccpDefaultColors
import com.simon.xmaterialccp.data.utils.getDefaultLangCode
import com.simon.xmaterialccp.data.utils.getDefaultPhoneCode
import com.simon.xmaterialccp.data.utils.getLibCountries
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import ir.kaaveh.sdpcompose.sdp

/**
 * The defaults read LocalContext while composing. rememberSaveable has no keys, so the block runs
 * only on first composition; later argument changes are not applied to a state that already
 * exists.
 */
@Composable
fun rememberPOSPhoneNumberFieldState(
    hint: String = "",
    phoneNumber: String = "",
    defaultPhoneCode: String = getDefaultPhoneCode(LocalContext.current),
    defaultCountryName: String = getDefaultLangCode(LocalContext.current),
    isReadOnly: Boolean = false,
    // The callers' other names; isEmpty is accepted and not kept (the state derives it).
    mobileLabel: String = hint, mobileText: String = phoneNumber, isEmpty: Boolean = false
): POSPhoneNumberFieldState {
    // The context is read here because LocalContext.current can only be read in a composable
    // scope, and the init lambda is not one.
    val context = LocalContext.current
    return rememberSaveable(saver = POSPhoneNumberFieldState.Saver) {
        // Only numbers in international format are parsed for their country code
        val phoneNumberI18n = if (mobileText.startsWith("+")) {
            Utils.getCountryCodeFromPhoneNumber(context, mobileText)
        } else {
            null
        }
        // For "+233240006601" the helper's result gives the national number 240006601. When the
        // text has no "+", or the helper returns null, the text stays as typed.
        val safePhoneNumber = phoneNumberI18n?.nationalNumber?.toString() ?: mobileText
        // A country code of 233 becomes "+233". Without a parsed number, the caller's
        // defaultPhoneCode is used as given.
        val safePhoneCode = phoneNumberI18n?.let { "+${it.countryCode}" } ?: defaultPhoneCode
        // The number's own region as the country list names it, e.g. "gh" for "+233240006601".
        val selectedISO = phoneNumberI18n?.let { PhoneNumberUtil.createInstance(context).getRegionCodeForNumber(it)?.lowercase() } ?: defaultCountryName

        // isEmpty is not passed on, and mobileLabel becomes the hint.
        POSPhoneNumberFieldState(
            hint = mobileLabel,
            initialPhoneNumber = safePhoneNumber,
            defaultPhoneCode = safePhoneCode,
            defaultCountryName = selectedISO,
            isReadOnly = isReadOnly
        )
    }
}

/**
 * The lookup scans the library list on each recomposition. If no country has state.phoneCode,
 * first throws NoSuchElementException while composing.
 */
@Composable
fun POSPhoneNumberField(state: POSPhoneNumberFieldState, modifier: Modifier = Modifier) {
    // first takes the first library country with this phone code, so state.phoneCode must match
    // at least one entry.
    val setSelectedCountry = getLibCountries().first { it.countryPhoneCode == state.phoneCode }
    // The picker holds no number of its own. It shows state.phoneNumber, and typing goes back
    // through updatePhoneNumber. Picking a country calls updateCountryData, and the text field is
    // editable only when the state is not read-only.
    MaterialCountryCodePicker(
        phoneNumber = state.phoneNumber,
        onValueChange = { state.updatePhoneNumber(it) },
        colors = ccpDefaultColors(
            contentColor = MaterialTheme.colorScheme.primary,
            errorColor = MaterialTheme.colorScheme.error,
            backgroundColor = MaterialTheme.colorScheme.background,
            secondaryBackgroundColor = MaterialTheme.colorScheme.surface,
            borderColor = MaterialTheme.colorScheme.outline,
            secondaryBorderColor = MaterialTheme.colorScheme.outline.copy(
                0.1f
            ),
            miniTextCountryName = MaterialTheme.colorScheme.onBackground.copy(0.3f),
            mainTextCountryName = MaterialTheme.colorScheme.onBackground.copy(
                0.7f
            ),
            searchBarColor = MaterialTheme.colorScheme.primary,
            dialogBackgroundColor = MaterialTheme.colorScheme.surface,
            countryCardBackgroundColor = MaterialTheme.colorScheme.surface,
            noFlagPlaceholderColor = MaterialTheme.colorScheme.surface,
            phoneCodeNumberSeparatorColor = MaterialTheme.colorScheme.onBackground.copy(
                0.7f
            ),
            phoneNumberPlaceholderColor = MaterialTheme.colorScheme.onBackground.copy(
                0.7f
            )
        ),
        setSelectedCountry = setSelectedCountry,
        modifier = modifier,
        setCountryData = { state.updateCountryData(it) },
        showCountryCode = true,
        showPhoneCodeInTextField = true,
        isCountryNameSearchEnabled = true,
        dropdownRoundedCornerShape = RoundedCornerShape(5.sdp),
        textFieldTextStyle = MaterialTheme.typography.bodyMedium,
        phoneCodeTextStyle = MaterialTheme.typography.bodyMedium.copy(
            color = MaterialTheme.colorScheme.onSecondary
        ),
        placeHolderTextStyle = MaterialTheme.typography.bodyMedium,
        phoneCodeTextFieldPlaceHolderTextStyle = MaterialTheme.typography.bodyMedium,
        topIndicatorThickness = 40,
        dropdownSidesPadding = 25,
        dialogTitleTextStyle = MaterialTheme.typography.titleLarge,
        searchBarLabelTextStyle = MaterialTheme.typography.bodyMedium,
        isCountryCodeSearchEnabled = true,
        selectedCountryPlaceHolderTextStyle = MaterialTheme.typography.bodyMedium,
        isCountryIsoCodeSearchEnabled = true,
        isTextFieldEditable = !state.isReadOnly,
        labelComposable = { POSTextPopinsRegular(state.hint) }
    )
}
