// Stand-in for XMaterialCCP (com.simon.xmaterialccp, not served by the registry): a country of the
// picker's built-in list and the picker's colours.
package com.simon.xmaterialccp.data

import androidx.compose.ui.graphics.Color

/** countryCode is the lower-case ISO 3166 code, countryPhoneCode the "+"-prefixed calling code. */
data class CountryData(
    val countryCode: String,
    val countryPhoneCode: String,
    val countryName: String,
    val nationalNumberLength: IntRange
) {
    /** The flag emoji made of the two regional-indicator letters of countryCode. */
    val flag: String
        get() = countryCode.uppercase().map { String(Character.toChars(0x1F1E6 + (it - 'A'))) }.joinToString("")
}

/** The colours the stand-in picker draws with; Unspecified means the Material default. */
data class CCPColors(
    val contentColor: Color,
    val errorColor: Color,
    val backgroundColor: Color,
    val borderColor: Color,
    val dialogColor: Color
)

/**
 * Accepts every colour name the callers use (the first 14 also positionally). Names that mean the
 * same part (e.g. the dialog's background) are folded into one CCPColors field; the rest are
 * accepted and not drawn by this stand-in.
 */
fun ccpDefaultColors(
    contentColor: Color = Color.Unspecified,
    errorColor: Color = Color.Unspecified,
    backgroundColor: Color = Color.Unspecified,
    secondaryBackgroundColor: Color = Color.Unspecified,
    borderColor: Color = Color.Unspecified,
    secondaryBorderColor: Color = Color.Unspecified,
    miniTextCountryName: Color = Color.Unspecified,
    mainTextCountryName: Color = Color.Unspecified,
    searchBarColor: Color = Color.Unspecified,
    dialogBackgroundColor: Color = Color.Unspecified,
    countryCardBackgroundColor: Color = Color.Unspecified,
    noFlagPlaceholderColor: Color = Color.Unspecified,
    phoneCodeNumberSeparatorColor: Color = Color.Unspecified,
    phoneNumberPlaceholderColor: Color = Color.Unspecified,
    dialogCardColor: Color = Color.Unspecified,
    borderColorPickerRow: Color = Color.Unspecified,
    searchFieldContentColor: Color = Color.Unspecified,
    searchFieldCursorColor: Color = Color.Unspecified,
    pickerRowLabelColor: Color = Color.Unspecified,
    pickerRowColor: Color = Color.Unspecified,
    pickerRowCountryColor: Color = Color.Unspecified,
    pickerRowFlagColor: Color = Color.Unspecified,
    labelColor: Color = Color.Unspecified,
    countryCodeTextColor: Color = Color.Unspecified,
    surfaceColor: Color = Color.Unspecified,
    unfocusedBorderColor: Color = Color.Unspecified,
    disabledTextColor: Color = Color.Unspecified,
    unfocusedTextColor: Color = Color.Unspecified,
    dividerColor: Color = Color.Unspecified,
    defaultColor: Color = Color.Unspecified,
    unfocusedLabelColor: Color = Color.Unspecified,
    errorLabelColor: Color = Color.Unspecified,
    pickerTextColor: Color = Color.Unspecified,
    disabledTextColorPicker: Color = Color.Unspecified,
): CCPColors = CCPColors(
    contentColor = contentColor,
    errorColor = errorColor,
    backgroundColor = backgroundColor,
    borderColor = listOf(borderColor, unfocusedBorderColor).firstOrNull { it != Color.Unspecified } ?: Color.Unspecified,
    dialogColor = listOf(dialogBackgroundColor, dialogCardColor, surfaceColor, secondaryBackgroundColor)
        .firstOrNull { it != Color.Unspecified } ?: Color.Unspecified
)
