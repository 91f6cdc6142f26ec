/*
 * Renders a scrollable form for a new employer's business name, sector, email, phone, address and
 * city, and hands the collected values to the caller when Add is pressed. The caller supplies the
 * sector list, a city lookup by category, a sector filter callback, and the submit and back
 * callbacks, while the screen keeps all field state itself. Text fields use state holders from
 * rememberPOSEditableUserInputState, and phone and dropdown selections live in Compose state. Each
 * recomposition rebuilds the combined phone string and its check result, but the check only takes
 * effect when Add is clicked.
 */
package com.mivatia.pos.ui.screens.lead.form

import android.util.Log
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.input.ImeAction
import com.mivatia.pos.R
import com.mivatia.pos.models.dropdown.DropDownCategory
import com.mivatia.pos.models.dropdown.DropDownList
import com.mivatia.pos.models.lead.LocalBusinessSector
import com.mivatia.pos.ui.components.LeadEditableUserInput
import com.mivatia.pos.ui.components.POSSemiBoldText
import com.mivatia.pos.ui.components.POSTextPopinsRegular
import com.mivatia.pos.ui.components.rememberPOSEditableUserInputState
import com.mivatia.pos.ui.theme.POSDimens
import com.simon.xmaterialccp.component.MaterialCountryCodePicker
import com.simon.xmaterialccp.data.ccpDefaultColors
import com.simon.xmaterialccp.data.utils.getLibCountries
import com.simon.xmaterialccp.data.utils.checkPhoneNumber
import com.simon.xmaterialccp.data.utils.getDefaultLangCode
import com.simon.xmaterialccp.data.utils.getDefaultPhoneCode
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp
import unnamed.OutlinedAutocompleteDropDownWithFilter
import unnamed.OutlinedDropDown

/**
 * onAddNewEmployer receives, in order: business name, email text, sector id, an empty string, the
 * combined code-plus-number phone, address text and city id.
 */
@Composable
fun AddEmployerScreen(
    businessSector: List<LocalBusinessSector>,
    onAddNewEmployer: (String, String, Int, String, String, String, Int) -> Unit,
    getDropDownList: (DropDownCategory) -> List<DropDownList.DropDownItem>,
    filterBusinessSector: (searchStringValue: String?) -> Unit,
    onBackPressed: () -> Unit
) {
    // The outer column scrolls vertically so the whole form stays reachable on short screens, with
    // bottom padding below the last element.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 30.sdp)
            .verticalScroll(rememberScrollState())
    ) {

        // Each text field owns a state holder that starts empty; the screen reads its text and
        // emptiness later when building the Add action.
        val uEmail = rememberPOSEditableUserInputState(
            label = stringResource(R.string.email),
            keyboardType = "email",
            initialValue = "",
            isValidInput = false,
        )
        val uBusinessName = rememberPOSEditableUserInputState(
            label = stringResource(R.string.business_name),
            keyboardType = "email",
            initialValue = "",
            isValidInput = false,
        )
        val uAddress = rememberPOSEditableUserInputState(
            label = stringResource(R.string.address),
            keyboardType = "email",
            initialValue = "",
            isValidInput = false,
        )
        val context = LocalContext.current
        // Phone code, country code and number use rememberSaveable, so they are restored after
        // configuration changes, while isValidPhone uses plain remember and goes back to true on
        // recreation.
        var phoneCode by rememberSaveable { mutableStateOf(value = getDefaultPhoneCode(context)) }
        var defaultLang by rememberSaveable { mutableStateOf(value = getDefaultLangCode(context)) }
        var isValidPhone by remember { mutableStateOf(value = true) }
        var phoneNumber by rememberSaveable { mutableStateOf("") }

        var whatsAppPhoneCode by remember { mutableStateOf(value = getDefaultPhoneCode(context)) }
        var whatsAppDefaultLang by rememberSaveable {
            mutableStateOf(
                value = getDefaultLangCode(
                    context
                )
            )
        }

        var whatsAppIsValid by remember { mutableStateOf(value = true) }
        var whatsAppNumber by rememberSaveable { mutableStateOf("") }


        // Zero means nothing selected: both ids start at 0 and the Add button stays disabled until
        // each is above 0.
        var selectedBusinessSectorId =
            rememberSaveable {
                mutableIntStateOf(0)
            }
        // The city id uses plain remember, so it is kept across recompositions but not across
        // recreation, unlike the saveable sector id.
        var selectedCityId = remember { mutableIntStateOf(0) }
        // Despite its name, this is a string and not a boolean: if phoneCode is "+91" and
        // phoneNumber is "9876543210", it is "+919876543210", and that value is what gets
        // submitted.
        val isNumberValid = phoneCode + phoneNumber // country phone code followed by the local number
        // Recomputed on every recomposition from the current number, combined string and country
        // code, so the click handler always sees the result for the latest input.
        val checkValid = checkPhoneNumber(phoneNumber, isNumberValid, defaultLang)

        Column(
            modifier = Modifier.padding(POSDimens.spacingMedium),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            POSSemiBoldText(
                text = stringResource(R.string.add_employer),
            )

            LeadEditableUserInput(
                modifier = Modifier.fillMaxWidth(),
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Next
                ),
                state = uBusinessName,
                enabled = true,
            )

            Spacer(modifier = Modifier.size(POSDimens.spacingSemiLarge))

            val businessSectorList = businessSector
            val employerSectorLabel = stringResource(R.string.employer_sector)
            // The lookup runs against the current list on every recomposition; if the stored id is
            // not in the list, null is passed as the selection while the id itself is kept.
            val selectedBusinessSectorItem = businessSectorList.firstOrNull {
                it.id == selectedBusinessSectorId.intValue
            }
            OutlinedAutocompleteDropDownWithFilter<LocalBusinessSector>(
                items = businessSectorList,
                label = employerSectorLabel,
                selectedItem = selectedBusinessSectorItem,
                isLabelMandatory = true,
                modifier = Modifier,
                extractText = { it.text ?: "" },
                onSelectedItem = { item ->
                    item?.let { selectedBusinessSectorId.intValue = it.id }
                },
                filterBusinessSector = filterBusinessSector
            )

            Spacer(modifier = Modifier.size(POSDimens.spacingSemiLarge))

            // The email field is shown disabled, so the user cannot type into it, yet its text is
            // still passed to onAddNewEmployer.
            LeadEditableUserInput(
                modifier = Modifier.fillMaxWidth(),
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Next
                ),
                state = uEmail,
                enabled = false,
            )


            Spacer(modifier = Modifier.size(POSDimens.spacingSemiLarge))


            // Label for the phone picker, which draws none of its own: plain text followed by an
            // asterisk in the theme's error color to mark the field as required.
            POSTextPopinsRegular(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 4.sdp, bottom = 4.sdp),
                text = buildAnnotatedString {
                    append("Phone")
                    withStyle(SpanStyle(color = MaterialTheme.colorScheme.error)) {
                        append("*")
                    }
                },
                fontSize = 13.ssp,
            )

            // The picker edits only the local number; the selected country updates phoneCode and
            // defaultLang through pickedCountry.
            MaterialCountryCodePicker(
                value = phoneNumber,
                onValueChange = { phoneNumber = it },
                cyColors = ccpDefaultColors(
                    contentColor = MaterialTheme.colorScheme.primary,
                    errorColor = MaterialTheme.colorScheme.error,
                    backgroundColor = MaterialTheme.colorScheme.background,
                    dialogCardColor = MaterialTheme.colorScheme.surface,
                    borderColor = MaterialTheme.colorScheme.outline,
                    borderColorPickerRow = MaterialTheme.colorScheme.outline.copy(alpha = 0.1f),
                    searchFieldContentColor = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.3f),
                    searchFieldCursorColor = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.7f),
                    pickerRowLabelColor = MaterialTheme.colorScheme.primary,
                    pickerRowColor = MaterialTheme.colorScheme.surface,
                    pickerRowCountryColor = MaterialTheme.colorScheme.surface,
                    pickerRowFlagColor = MaterialTheme.colorScheme.surface,
                    labelColor = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.7f),
                    countryCodeTextColor = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.7f)
                ),
                defaultCountry = getLibCountries().single { it.countryCode == defaultLang },
                pickedCountry = {
                    phoneCode = it.countryPhoneCode
                    defaultLang = it.countryCode
                },
                showCountryCode = true,
                showCountryFlag = true,
                isError = !isValidPhone,
                showErrorText = true,
                shape = RoundedCornerShape(5.sdp),
                searchFieldTextStyle = MaterialTheme.typography.bodyMedium,
                textStyle =
                MaterialTheme.typography.bodyMedium.copy(
                    color = MaterialTheme.colorScheme.onSecondary
                ),
                countryTextStyle = MaterialTheme.typography.bodyMedium,
                countryCodeTextStyle = MaterialTheme.typography.bodyMedium,
                itemHeightInDP = 40,
                paddingWidthInDP = 25,
                appBarTitleStyle = MaterialTheme.typography.titleLarge,
                searchFieldPlaceholderTextStyle = MaterialTheme.typography.bodyMedium,
                showDropDownAfterFlag = true,
                errorTextStyle = MaterialTheme.typography.bodyMedium,
                showNumberPad = true,
                showImeAction = true
            )

            Spacer(modifier = Modifier.size(POSDimens.spacingSemiLarge))

            Spacer(modifier = Modifier.size(POSDimens.spacingSemiLarge))

            LeadEditableUserInput(
                modifier = Modifier.fillMaxWidth(),
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Next
                ),
                state = uAddress,
                enabled = true,
            )


            Spacer(modifier = Modifier.size(POSDimens.spacingSemiLarge))

            // The city list is fetched from the caller on every recomposition, using the CITIES
            // category.
            val cities = getDropDownList(DropDownCategory.CITIES)
            val cityLabel = stringResource(R.string.city)
            val selectedCityItem = cities.firstOrNull {
                it.id == selectedCityId.intValue
            }

            OutlinedDropDown<DropDownList.DropDownItem>(
                items = cities,
                label = cityLabel,
                modifier = Modifier,
                selectedItem = selectedCityItem,
                onSelectedItem = { item ->
                    item.id?.let { selectedCityId.intValue = it }
                },
                showLabel = true,
                extractText = { it.name }
            )

            Spacer(modifier = Modifier.size(POSDimens.spacingSemiLarge))

            // Logs the combined phone string on each recomposition that reaches this point.
            Log.d("PHONENUMBERSAM", isNumberValid)

            PositiveNegativeButtons(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.sdp),
                negativeButtonTitle = stringResource(R.string.cancel),
                positiveButtonTitle = stringResource(R.string.add),
                enableNegativeButton = true,
                enablePositiveButton = !uBusinessName.isEmpty() && selectedBusinessSectorId.intValue > 0 && selectedCityId.intValue > 0 && phoneNumber.isNotEmpty(),
                onNegativeButtonClicked = { onBackPressed() },
                onPositiveButtonClicked = {
                    isValidPhone = checkValid
                    if (isValidPhone)
                        onAddNewEmployer(
                            uBusinessName.text,
                            uEmail.text,
                            selectedBusinessSectorId.intValue,
                            "",
                            isNumberValid,
                            uAddress.text,
                            selectedCityId.intValue
                        )
                },
            )
        }
        // Extra gap after the inner column, inside the scrolling area, so the buttons do not sit
        // flush against the bottom edge.
        Spacer(modifier = Modifier.size(POSDimens.spacingSemiLarge))
    }
}
