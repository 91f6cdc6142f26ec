/*
 * Renders the personal-information step of the lead form as a scrollable Compose screen. Each
 * field keeps its own input state, seeded from leadData and locked when the matching extractedData
 * entry is flagged read-only. Dropdown selections store the chosen item's slug in a backing input
 * state. On every recomposition canSubmit and canSubmitProduct are recomputed from these states
 * and decide whether submit is enabled. SubmitAction receives the states themselves, plus
 * recipient and the MutableState holders for phone number, phone code and product, so it can read
 * their current values when the button is pressed.
 */
package com.mivatia.pos.ui.screens.lead.form

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import com.mivatia.pos.R
import com.mivatia.pos.models.dropdown.DropDownCategory
import com.mivatia.pos.models.dropdown.DropDownList
import com.mivatia.pos.models.kyc.ExtractedDataResponse
import com.mivatia.pos.models.lead.LeadModel
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.ui.components.LeadEditableUserInput
import com.mivatia.pos.ui.components.LeadEditableUserInputWithDropDown
import com.mivatia.pos.ui.components.LeadFormProgressBar
import com.mivatia.pos.ui.components.POSTextPopinsRegular
import com.mivatia.pos.ui.components.datePicker.POSDatePickerComponent
import com.mivatia.pos.ui.components.rememberPOSEditableUserInputState
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import com.mivatia.pos.ui.theme.POSDimens
import com.simon.xmaterialccp.component.MaterialCountryCodePicker
import com.simon.xmaterialccp.data.ccpDefaultColors
import com.simon.xmaterialccp.data.utils.getDefaultLangCode
import com.simon.xmaterialccp.data.utils.getDefaultPhoneCode
import com.simon.xmaterialccp.data.utils.getLibCountries
import ir.kaaveh.sdpcompose.sdp
import unnamed.OutlinedDropDown

/**
 * The opt-in is needed because rememberDatePickerState is a Material 3 experimental API.
 * getDropDownList supplies the options for each dropdown category, and updateLeadInfo is passed on
 * unchanged to SubmitAction.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PersonalInformationScreen(
    SharedPrefHelper: SharedPrefHelper,
    modifier: Modifier,
    leadData: LeadModel,
    recipient: String,
    isEmailCompulsory: Boolean,
    extractedData: List<ExtractedDataResponse.ExtractedData>,
    getDropDownList: (DropDownCategory) -> List<DropDownList.DropDownItem>,
    updateLeadInfo: (LeadModel) -> Unit
) {
    // The context is used only to read the device's default phone code and country code for the
    // country picker.
    val context = LocalContext.current
    // The MutableState is kept as a named holder, not only as a delegated var, because the holder
    // itself goes to SubmitAction, which can then read the code picked last rather than a value
    // captured at composition time.
    val phoneCode = remember { mutableStateOf(getDefaultPhoneCode(context)) }
    var countryPhoneCode by phoneCode
    // countryLangCode is rememberSaveable, so the picked country survives configuration changes.
    // It also selects defaultCountry for the picker.
    var countryLangCode by rememberSaveable { mutableStateOf(getDefaultLangCode(context)) }
    var isValidNumber by remember { mutableStateOf(true) }
    // The initial product is the allowed product whose id equals leadData.product. It is null when
    // agentData or allowedProducts is null or when no id matches, and then canSubmitProduct blocks
    // submit while the service bundle is enabled.
    val product = remember { mutableStateOf(SharedPrefHelper.agentData?.allowedProducts?.find { it.id == leadData.product }) }
    var selectedProduct by product

    // The last argument is false, so this field never starts read-only. It is seeded from
    // leadData.assignedAgent.
    val referenceAgentIdInputState = rememberPOSEditableUserInputState(
        stringResource(id = R.string.reference_agent),
        "first_name",
        null,
        leadData.assignedAgent,
        false
    )

    // A field is read-only only when extractedData has an entry with this key and that entry's
    // isReadOnly is true. A missing entry or a false/null flag leaves it editable. The same
    // pattern is used for the fields below.
    val fNameInputState = rememberPOSEditableUserInputState(
        stringResource(id = R.string.username),
        "first_name",
        null,
        leadData.firstName,
        extractedData.find { it.key == "first_name" }?.isReadOnly == true
    )
    val lNameInputState =
        rememberPOSEditableUserInputState(
            stringResource(id = R.string.last_name),
            "last_name",
            null,
            leadData.lastName,
            extractedData.find { it.key == "last_name" }?.isReadOnly == true

        )
    val mNameInputState =
        rememberPOSEditableUserInputState(
            stringResource(id = R.string.middle_name) + "(" + stringResource(R.string.optional) + ")",
            "middle_name",
            null,
            leadData.middleName,
            extractedData.find { it.key == "middle_name" }?.isReadOnly == true
        )

    val genderInputState =
        rememberPOSEditableUserInputState(
            stringResource(id = R.string.gender),
            "gender",
            null,
            leadData.gender,
            extractedData.find { it.key == "gender" }?.isReadOnly == true
        )

    // The phone number starts empty rather than coming from leadData, and rememberSaveable keeps
    // what was typed across recreation. The holder goes to SubmitAction as it is.
    val phoneNumberLocal = rememberSaveable {
        mutableStateOf("")
    }
    var phoneNumberInputState by phoneNumberLocal

    val emailInputState =
        rememberPOSEditableUserInputState(
            stringResource(R.string.email),
            "email",
            null, leadData.email,
            extractedData.find { it.key == "email" }?.isReadOnly == true
        )

    // Filled only through the education dropdown's onChange with the item's slug. The initial
    // value comes from leadData.highestEducation.
    val highestQualificationInputState =
        rememberPOSEditableUserInputState(
            stringResource(id = R.string.highest_qualification),
            "highest_qualification",
            null,
            leadData.highestEducation,
            extractedData.find { it.key == "highest_qualification" }?.isReadOnly == true
        )
    val maritalStatusInputState =
        rememberPOSEditableUserInputState(stringResource(id = R.string.highest_qualification),
            "marital_status",
            null,
            leadData.maritalStatus,
            extractedData.find { it.key == "marital_status" }?.isReadOnly == true)

    // This state is never shown directly. It is updated through the title dropdown's onUpdate
    // beside the first-name field and then passed to SubmitAction.
    val titleInputState =
        rememberPOSEditableUserInputState(
            stringResource(id = R.string.title),
            "title",
            null,
            leadData.title,
            extractedData.find { it.key == "title" }?.isReadOnly == true
        )

    // Unlike the other fields, read-only here falls back to the lead. If extractedData has no
    // date_of_birth entry (or its flag is null), the field is locked whenever leadData.dateOfBirth
    // is non-empty. For example, with no entry and a DOB already set it is read-only, and with no
    // entry and a null DOB it is editable.
    val dobState =
        rememberPOSEditableUserInputState(
            stringResource(R.string.dob),
            "date_of_birth",
            null,
            leadData.dateOfBirth,
            extractedData.find { it.key == "date_of_birth" }?.isReadOnly ?: !leadData.dateOfBirth.isNullOrEmpty()

            )

    val datePickerState = rememberDatePickerState()

    var showDatePicker by remember { mutableStateOf(false) }

    val scrollState = rememberScrollState()

    // The whole layout, form plus buttons, scrolls as one unit. ConstraintLayout stacks the
    // buttons card under the form.
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
    ) {
        val (formRef, buttonsRef) = createRefs()

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(POSDimens.spacingMedium)
                .constrainAs(formRef) {
                    // Together with the next line this pins the form between the top of the parent
                    // and the top of the buttons card.
                    top.linkTo(parent.top)
                    bottom.linkTo(buttonsRef.top)
                }
        ) {
            // Shows the personal-info title with a progress fraction of 0.8.
            LeadFormProgressBar(Modifier, stringResource(R.string.personal_info), 0.8f)

            Spacer(modifier = Modifier.size(POSDimens.spacingSemiLarge))

            Spacer(modifier = Modifier.size(POSDimens.spacingSemiLarge))

            // When agentData is null, neither the product dropdown nor the reference-agent field
            // is shown, and both submit checks treat their conditions as met.
            SharedPrefHelper.agentData?.let {
                if (it.enableServiceBundle) {
                    OutlinedDropDown(
                        dropDownList = it.allowedProducts,
                        { product -> product.name },
                        label = stringResource(R.string.product_selection),
                        modifier = Modifier,
                        defaultSelect = selectedProduct,
                        isEditable = true,
                        onChange = {
                            selectedProduct = it
                        }
                    )
                }
                // When sale agents may be created, the reference agent is required, and canSubmit
                // also demands a non-empty referenceAgentIdInputState.
                if (it.allowToCreateSaleAgent) {
                    LeadEditableUserInput(
                        inputState = referenceAgentIdInputState,
                        modifier = Modifier.fillMaxWidth(),
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                        isRequired = true
                    )
                }
            }

            Spacer(modifier = Modifier.size(POSDimens.spacingSemiLarge))


            run {
                // The options are fetched again on each recomposition of this block. The default
                // title is found by matching the item's name against leadData.title, so no title
                // is preselected when nothing matches.
                val titleDropDownList = getDropDownList(DropDownCategory.USER_SALUTATION)

                // Title picker combined with the first-name field
                LeadEditableUserInputWithDropDown(
                    inputState = fNameInputState,
                    dropDownItems = titleDropDownList,
                    { item -> item.name },
                    title = stringResource(R.string.title),
                    defaultSelect = titleDropDownList.find { it.name == leadData.title },
                    onUpdate = {
                        titleInputState.updateText(it)
                    },
                    modifier = Modifier.fillMaxWidth(),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    isRequired = true
                )
            }

            Spacer(modifier = Modifier.size(POSDimens.spacingSemiLarge))


            LeadEditableUserInput(
                inputState = mNameInputState,
                modifier = Modifier.fillMaxWidth(),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next)
            )

            Spacer(modifier = Modifier.size(POSDimens.spacingSemiLarge))

            LeadEditableUserInput(
                inputState = lNameInputState,
                modifier = Modifier.fillMaxWidth(),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                isRequired = true
            )

            Spacer(modifier = Modifier.size(POSDimens.spacingSemiLarge))



            // Gender and date of birth share the row equally because each has weight 1f.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                run {
                    // The preselected gender matches by slug against leadData.gender. Choosing an
                    // item writes its slug, not its display name, into genderInputState.
                    val genderDropDownList = getDropDownList(DropDownCategory.GENDER)

                    OutlinedDropDown(
                        dropDownList = genderDropDownList,
                        { item -> item.name },
                        label = stringResource(id = R.string.gender),
                        defaultSelect = genderDropDownList.find { it.slug == leadData.gender },
                        isEditable = true,
                        onChange = {
                            genderInputState.updateText(it.slug)
                        },
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = 8.sdp)
                    )
                }
                POSDatePickerComponent(
                    inputState = dobState,
                    modifier = Modifier.weight(1f)
                )
            }
            Spacer(
                modifier = Modifier.size(POSDimens.spacingSemiLarge)
            )

            run {
                // The preselected qualification is the item whose slug equals
                // leadData.highestEducation. If none matches, nothing is selected and the empty
                // state keeps submit disabled.
                val directorEducationList = getDropDownList(DropDownCategory.EDUCATIONAL_QUALIFICATION)
                OutlinedDropDown(
                    dropDownList = directorEducationList,
                    { item -> item.name },
                    label = stringResource(id = R.string.highest_qualification),
                    modifier = Modifier,
                    defaultSelect = directorEducationList.find { it.slug == leadData.highestEducation },
                    isEditable = true,
                    onChange = {
                        highestQualificationInputState.updateText(it.slug)
                    },
                )

            }

            Spacer(modifier = Modifier.size(POSDimens.spacingSemiLarge))

            run {
                // Matching and storage work as for education, here against leadData.maritalStatus.
                val maritalStatesList = getDropDownList(DropDownCategory.MARITAL_STATUS)
                OutlinedDropDown(
                    dropDownList = maritalStatesList,
                    { item -> item.name },
                    label = stringResource(id = R.string.marital_status),
                    modifier = Modifier,
                    defaultSelect = maritalStatesList
                        .find { it.slug == leadData.maritalStatus },
                    isEditable = true,
                    onChange = {
                        maritalStatusInputState.updateText(it.slug)
                    },
                )
            }

            Spacer(modifier = Modifier.size(POSDimens.spacingSemiLarge))

            // The field is marked required only when isEmailCompulsory is true. The format is
            // checked in canSubmit even when the field is optional.
            LeadEditableUserInput(
                inputState = emailInputState,
                modifier = Modifier.fillMaxWidth(),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                isRequired = isEmailCompulsory
            )

            Spacer(modifier = Modifier.size(POSDimens.spacingSemiLarge))


            // Label shown above the country-code phone input.
            POSTextPopinsRegular(stringResource(R.string.whatsapp_label))
            // defaultCountry uses single, which throws if no library country, or more than one,
            // has a countryCode equal to countryLangCode. Picking a country updates both codes,
            // and the phone-code holder is what SubmitAction reads.
            MaterialCountryCodePicker(
                text = phoneNumberInputState,
                defaultCountry = getLibCountries().single { it.countryCode == countryLangCode },
                pickedCountry = {
                    countryPhoneCode = it.countryPhoneCode
                    countryLangCode = it.countryCode
                },
                error = !isValidNumber,
                onValueChange = {
                    phoneNumberInputState = it
                },
                colors = ccpDefaultColors(
                    MaterialTheme.colorScheme.primary,
                    MaterialTheme.colorScheme.error,
                    MaterialTheme.colorScheme.background,
                    MaterialTheme.colorScheme.surface,
                    MaterialTheme.colorScheme.outline,
                    MaterialTheme.colorScheme.outline.copy(alpha = 0.1f),
                    MaterialTheme.colorScheme.onBackground.copy(alpha = 0.3f),
                    MaterialTheme.colorScheme.onBackground.copy(alpha = 0.7f),
                    MaterialTheme.colorScheme.primary,
                    MaterialTheme.colorScheme.surface,
                    MaterialTheme.colorScheme.surface,
                    MaterialTheme.colorScheme.surface,
                    MaterialTheme.colorScheme.onBackground.copy(alpha = 0.7f),
                    MaterialTheme.colorScheme.onBackground.copy(alpha = 0.7f),
                ),
                showCountryCode = true,
                showCountryFlag = true,
                showErrorText = true,
                useNaturalKeyboard = true,
                showCountryIcon = true,
                enabled = true,
                roundedCornerShape = RoundedCornerShape(5.sdp),
                countryCodeTextStyle = MaterialTheme.typography.bodyMedium.copy(
                    color = MaterialTheme.colorScheme.onSecondary
                ),
                searchFieldTextStyle = MaterialTheme.typography.bodyMedium,
                dialogItemTextStyle = MaterialTheme.typography.bodyMedium,
                descriptionTextStyle = MaterialTheme.typography.bodyMedium,
                errorTextStyle = MaterialTheme.typography.bodyMedium,
                labelTextStyle = MaterialTheme.typography.bodyMedium,
                textStyle = MaterialTheme.typography.titleLarge,
                flagSize = 40,
                dialogFlagSize = 25
            )
        }

        // Submit needs first name, last name, gender, DOB, qualification and marital status. It
        // also needs the reference agent when allowToCreateSaleAgent is true, and the email when
        // it is compulsory. A non-empty email must pass Utils.isValidEmail. For example, with
        // email optional and left empty, the last two email terms are both true. With email "abc"
        // the result depends on isValidEmail. Middle name, title and phone number are not checked.
        val canSubmit = !fNameInputState.isEmpty() && !lNameInputState.isEmpty()
                && !genderInputState.isEmpty() && !dobState.isEmpty()
                && !highestQualificationInputState.isEmpty() && !maritalStatusInputState.isEmpty()
                && (SharedPrefHelper.agentData?.allowToCreateSaleAgent != true || !referenceAgentIdInputState.isEmpty())
                && (!isEmailCompulsory || !emailInputState.isEmpty())
                && (emailInputState.isEmpty() || com.mivatia.pos.utils.Utils.isValidEmail(
            emailInputState.text
        ))

        // When the service bundle is enabled, a product must be selected. Otherwise, or when
        // agentData is null, this check passes. For example, enableServiceBundle true with
        // selectedProduct null gives false, and the submit button stays disabled.
        val canSubmitProduct = SharedPrefHelper.agentData?.let {
            if (it.enableServiceBundle) {
                selectedProduct != null
            } else {
                true
            }
        } ?: true

        // SubmitAction copies the form values (the verified recipient as the phone number) into the lead.
        SkipSubmitButtonsCard(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(bottom = 88.sdp)
                .constrainAs(buttonsRef) {
                    // The buttons card sits directly below the form. The skip button is disabled
                    // and submit is enabled only when both canSubmit and canSubmitProduct hold.
                    // SubmitAction gets the state objects and holders, not snapshots of their
                    // values.
                    top.linkTo(formRef.bottom)
                },
            enableSkipButton = false,
            enableSubmitButton = canSubmit && canSubmitProduct,
            onSkipButtonClicked = {},
            onSubmitButtonClicked = SubmitAction(
                titleInputState, fNameInputState, updateLeadInfo, referenceAgentIdInputState, mNameInputState,
                lNameInputState, genderInputState, dobState, highestQualificationInputState, emailInputState,
                maritalStatusInputState, leadData, recipient, phoneNumberLocal, phoneCode, product
            ),
        )
    }

}

/**
 * The two preview annotations render the same function once in the default mode and once with
 * UI_MODE_NIGHT_YES, for checking both themes.
 */
@Preview(name = "LeadFormScreen", showBackground = true, showSystemUi = true)
@Preview(
    name = "LeadFormScreen (dark)",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    showSystemUi = true,
    showBackground = true,
)
@Composable
fun previewLeadForm() {
    CreditHivePOSV3Theme {
    }
}
