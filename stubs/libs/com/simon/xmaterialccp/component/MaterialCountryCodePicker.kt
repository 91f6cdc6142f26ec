// Stand-in for XMaterialCCP (com.simon.xmaterialccp, not served by the registry): a phone number
// field with a country picker over the stand-in's built-in country list.
package com.simon.xmaterialccp.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.simon.xmaterialccp.data.CCPColors
import com.simon.xmaterialccp.data.CountryData
import com.simon.xmaterialccp.data.ccpDefaultColors
import com.simon.xmaterialccp.data.utils.getLibCountries

/**
 * Every parameter is optional, and the names of the callers' vocabularies that mean the same thing
 * default to each other (value = phoneNumber, text = value …). Parameters after the last comment
 * are accepted for the callers' sake and not drawn by this stand-in.
 */
@Composable
fun MaterialCountryCodePicker(
    modifier: Modifier = Modifier,
    phoneNumber: String = "", value: String = phoneNumber, text: String = value,
    onValueChange: (String) -> Unit = {},
    colors: CCPColors = ccpDefaultColors(), cyColors: CCPColors = colors,
    setSelectedCountry: CountryData? = null, defaultCountry: CountryData? = setSelectedCountry,
    default: CountryData? = defaultCountry,
    setCountryData: (CountryData) -> Unit = {}, pickedCountry: (CountryData) -> Unit = setCountryData,
    onCountryChange: (CountryData) -> Unit = pickedCountry,
    isError: Boolean = false, error: Boolean = isError, showError: Boolean = error,
    showErrorText: Boolean = false, showErrorMessage: Boolean = showErrorText,
    isTextFieldEditable: Boolean = true, enabled: Boolean = isTextFieldEditable,
    showCountryCode: Boolean = true, showCountryPhoneCode: Boolean = showCountryCode,
    showCountryFlag: Boolean = true, showFlag: Boolean = showCountryFlag,
    isCountryNameSearchEnabled: Boolean = true, showPickDialogSearchCountries: Boolean = isCountryNameSearchEnabled,
    dropdownRoundedCornerShape: Shape = RoundedCornerShape(4.dp), shape: Shape = dropdownRoundedCornerShape,
    roundedCornerShape: Shape = shape,
    textFieldTextStyle: TextStyle? = null, textStyle: TextStyle? = textFieldTextStyle,
    errorTextStyle: TextStyle? = null, errorMessageStyle: TextStyle? = errorTextStyle,
    labelComposable: (@Composable () -> Unit)? = null,
    // accepted, not drawn:
    showPhoneCodeInTextField: Boolean = true, isCountryCodeSearchEnabled: Boolean = true,
    isCountryIsoCodeSearchEnabled: Boolean = true, showDropDownAfterFlag: Boolean = true,
    showNumberPad: Boolean = true, showImeAction: Boolean = true, useNaturalKeyboard: Boolean = true,
    showCountryIcon: Boolean = true, useDefaultPickerTopAppBarCleadingButton: Boolean = true,
    useDefaultPickDialogHorizontalRule: Boolean = true,
    phoneCodeTextStyle: TextStyle? = null, placeHolderTextStyle: TextStyle? = null,
    phoneCodeTextFieldPlaceHolderTextStyle: TextStyle? = null, dialogTitleTextStyle: TextStyle? = null,
    searchBarLabelTextStyle: TextStyle? = null, selectedCountryPlaceHolderTextStyle: TextStyle? = null,
    searchFieldTextStyle: TextStyle? = null, countryTextStyle: TextStyle? = null,
    countryCodeTextStyle: TextStyle? = null, appBarTitleStyle: TextStyle? = null,
    searchFieldPlaceholderTextStyle: TextStyle? = null, dialogItemTextStyle: TextStyle? = null,
    descriptionTextStyle: TextStyle? = null, labelTextStyle: TextStyle? = null,
    pickDialogTextStyle: TextStyle? = null, pickerTopAppBarTextStyle: TextStyle? = null,
    pickDialogSearchBarTextStyle: TextStyle? = null, pickDialogSearchTextFieldDeleteTextStyle: TextStyle? = null,
    topIndicatorThickness: Int = 0, dropdownSidesPadding: Int = 0, itemHeightInDP: Int = 0,
    paddingWidthInDP: Int = 0, flagSize: Int = 0, dialogFlagSize: Int = 0, flagHeight: Int = 0, flagWidth: Int = 0,
) {
    var selected by remember { mutableStateOf(default ?: getLibCountries().first()) }
    var picking by remember { mutableStateOf(false) }
    val style = (textStyle ?: LocalTextStyle.current).let { it.copy(color = cyColors.contentColor.takeOrElse { it.color }) }
    Column(modifier.background(cyColors.backgroundColor.takeOrElse { Color.Transparent })) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = { picking = true }, enabled = enabled) {
                Text(listOfNotNull(selected.flag.takeIf { showFlag }, selected.countryPhoneCode.takeIf { showCountryPhoneCode })
                    .joinToString(" ").ifEmpty { selected.countryCode.uppercase() }, style = style)
            }
            OutlinedTextField(
                value = text,
                onValueChange = { input -> onValueChange(input.filter { it.isDigit() }) },
                modifier = Modifier.weight(1f),
                enabled = enabled,
                textStyle = style,
                label = labelComposable,
                isError = showError,
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Next),
                shape = roundedCornerShape,
                colors = OutlinedTextFieldDefaults.colors(
                    unfocusedBorderColor = cyColors.borderColor.takeOrElse { MaterialTheme.colorScheme.outline },
                    errorBorderColor = cyColors.errorColor.takeOrElse { MaterialTheme.colorScheme.error }
                )
            )
        }
        if (showError && showErrorMessage) {
            Text(
                "Invalid phone number",
                style = (errorMessageStyle ?: LocalTextStyle.current).copy(color = cyColors.errorColor.takeOrElse { MaterialTheme.colorScheme.error }),
                modifier = Modifier.padding(start = 8.dp, top = 4.dp)
            )
        }
    }
    if (picking) {
        var query by remember { mutableStateOf("") }
        Dialog(onDismissRequest = { picking = false }) {
            Surface(shape = roundedCornerShape, color = cyColors.dialogColor.takeOrElse { MaterialTheme.colorScheme.surface }) {
                Column(Modifier.padding(16.dp)) {
                    if (showPickDialogSearchCountries) {
                        OutlinedTextField(value = query, onValueChange = { query = it }, singleLine = true,
                            label = { Text("Search") }, modifier = Modifier.fillMaxWidth())
                    }
                    LazyColumn(Modifier.heightIn(max = 400.dp)) {
                        items(getLibCountries().filter {
                            query.isBlank() || it.countryName.contains(query, true) ||
                                it.countryPhoneCode.contains(query) || it.countryCode.equals(query, true)
                        }) { country ->
                            Text(
                                "${country.flag}  ${country.countryName}  ${country.countryPhoneCode}",
                                modifier = Modifier.fillMaxWidth().clickable {
                                    selected = country
                                    picking = false
                                    onCountryChange(country)
                                }.padding(vertical = 12.dp)
                            )
                        }
                    }
                }
            }
        }
    }
}
