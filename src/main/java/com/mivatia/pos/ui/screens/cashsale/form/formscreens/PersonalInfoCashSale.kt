/*
 * Builds the cash-sale personal-information step of the lead form. It seeds one remembered input
 * state per field from the incoming lead and lays the fields out in a scrolling column above a
 * bottom button bar. On every recomposition it also decides whether submission is allowed. Agent
 * data from shared preferences decides whether the product dropdown and the reference-agent field
 * appear, and whether a product must be picked. Dropdown picks write their slug into text states,
 * so validation and the submit action read only those states, and submitting hands an edited copy
 * of the lead to updateLeadInfo.
 */
package com.mivatia.pos.ui.screens.cashsale.form.formscreens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import com.mivatia.pos.R
import com.mivatia.pos.models.dropdown.DropDownCategory
import com.mivatia.pos.models.dropdown.DropDownList
import com.mivatia.pos.models.lead.LeadModel
import com.mivatia.pos.shared.SharedPrefHelper
import com.mivatia.pos.ui.components.LeadEditableUserInput
import com.mivatia.pos.ui.components.LeadEditableUserInputWithDropDown
import com.mivatia.pos.ui.components.LeadFormProgressBar
import com.mivatia.pos.ui.components.POSAnnotatedTextPopinsRegular
import com.mivatia.pos.ui.components.POSTextPopinsRegular
import com.mivatia.pos.ui.components.datePicker.POSDatePickerComponent
import com.mivatia.pos.ui.components.phone.POSPhoneNumberField
import com.mivatia.pos.ui.components.phone.rememberPOSPhoneNumberFieldState
import com.mivatia.pos.ui.components.rememberPOSEditableUserInputState
import com.mivatia.pos.ui.screens.cashsale.form.BottomButtonsCashSale
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import com.mivatia.pos.ui.theme.POSDimens
import com.mivatia.pos.utils.Utils
import ir.kaaveh.sdpcompose.sdp
import unnamed.OutlinedDropDown

/**
 * getDropDownList is called on each recomposition for the salutation and gender categories.
 * updateLeadInfo is invoked only from the submit button, never while fields are being edited.
 */
@Composable
fun PersonalInformationScreenCashSale(
    sharedPrefHelper: SharedPrefHelper,
    modifier: Modifier,
    leadData: LeadModel,
    isEmailCompulsory: Boolean,
    getDropDownList: (DropDownCategory) -> List<DropDownList.DropDownItem>,
    updateLeadInfo: (LeadModel) -> Unit,
) {
    val context = LocalContext.current
    // Starts from the allowed product whose id equals the lead's product, or null when agent data
    // is missing or nothing matches. remember keeps the user's later pick across recompositions.
    var selectedProduct by remember {
        mutableStateOf(
            sharedPrefHelper.getAgentData()?.allowedProducts?.find { it.id == leadData.product })
    }
    // Seeded from the lead's assigned agent and written back to assignedAgent on submit, even when
    // the field stays hidden.
    val refAgentInputState = rememberPOSEditableUserInputState(
        label = stringResource(id = R.string.reference_agent),
        keyName = "first_name",
        initialText = leadData.assignedAgent
    )

    val userNameInputState = rememberPOSEditableUserInputState(
        label = stringResource(id = R.string.username),
        keyName = "first_name",
        initialText = leadData.firstName
    )

    val lastNameInputState = rememberPOSEditableUserInputState(
        label = stringResource(id = R.string.last_name),
        keyName = "last_name",
        initialText = leadData.lastName
    )

    // Its label is the middle-name text followed by the optional marker in parentheses. This field
    // takes no part in the submit check.
    val middleNameInputState = rememberPOSEditableUserInputState(
        label = stringResource(id = R.string.middle_name) + "(" + stringResource(R.string.optional) + ")",
        keyName = "middle_name",
        initialText = leadData.middleName
    )

    // Not shown as its own text field; it only holds the slug chosen in the gender dropdown.
    // Because it starts from the lead's stored gender, an untouched dropdown still passes
    // validation when the lead already had one.
    val genderInputState = rememberPOSEditableUserInputState(
        label = stringResource(id = R.string.gender),
        keyName = "gender",
        initialText = leadData.gender
    )

    val emailInputState = rememberPOSEditableUserInputState(
        label = stringResource(id = R.string.email),
        keyName = "email",
        initialText = leadData.email
    )


    // Holds the slug of the chosen salutation and has no input of its own. It starts from the
    // lead's title and is required by the submit check.
    val titleInputState = rememberPOSEditableUserInputState(
        label = stringResource(id = R.string.title),
        keyName = "title",
        initialText = leadData.title
    )

    // Edited through the date picker beside the gender dropdown, and saved verbatim as
    // dateOfBirth.
    val dobState = rememberPOSEditableUserInputState(
        label = stringResource(id = R.string.dob),
        keyName = "date_of_birth",
        initialText = leadData.dateOfBirth
    )

    // A missing number becomes an empty string, and isEmpty is passed explicitly so a blank stored
    // number starts empty. Submission requires this field to be both non-empty and valid.
    val phoneNumberState = rememberPOSPhoneNumberFieldState(
        mobileLabel = stringResource(id = R.string.phone_number),
        mobileText = leadData.phNumber ?: "",
        isEmpty = leadData.phNumber.isNullOrBlank()
    )

    // Optional second number with no isEmpty flag. It only blocks submission when it has content
    // that is not a valid phone.
    val localPhoneState = rememberPOSPhoneNumberFieldState(
        mobileLabel = stringResource(id = R.string.whatsapp_label),
        mobileText = leadData.whatsappNumber ?: "",
    )

    // verticalScroll sits on the ConstraintLayout itself, so the form and the button bar scroll as
    // one unit.
    val screenModifier = modifier
        .fillMaxSize()
        .verticalScroll(rememberScrollState())
    ConstraintLayout(modifier = screenModifier) {
        val (formRef, buttonsCard) = createRefs()
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(POSDimens.spacingMedium)
                .constrainAs(formRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    // The form's bottom links to the button bar's top, and the bar's top links
                    // back to the form's bottom, chaining the two between the parent edges.
                    bottom.linkTo(buttonsCard.top)
                },
        ) {
            // The progress fraction is fixed here rather than derived from how many fields are
            // filled.
            LeadFormProgressBar(
                Modifier,
                stringResText = stringResource(id = R.string.personal_info),
                progress = 0.8f,
            )
            Spacer(modifier = Modifier.size(POSDimens.spacingSemiLarge))

            Spacer(modifier = Modifier.size(POSDimens.spacingSemiLarge))
            // Agent data is read again on each recomposition. When it is null, neither the product
            // dropdown nor the reference-agent field is shown.
            val agentData = sharedPrefHelper.getAgentData()
            if (agentData != null) {
                if (agentData.enableServiceBundle) {
                    // Picking a product updates the remembered state, which triggers recomposition
                    // and re-evaluates isAllFieldsFilled.
                    OutlinedDropDown(
                        items = agentData.allowedProducts,
                        getItemName = { it.name },
                        label = stringResource(id = R.string.product_selection),
                        modifier = Modifier,
                        selected = selectedProduct,
                        isMandatory = true
                    ) {
                        selectedProduct = it
                    }
                }
                if (agentData.allowToCreateSaleAgent) {
                    // Shown only when allowToCreateSaleAgent is true, so the isEnable value passed
                    // here is always true.
                    LeadEditableUserInput(
                        modifier = Modifier.fillMaxWidth(),
                        userInputState = refAgentInputState,
                        keyboardOptions = KeyboardOptions(
                            imeAction = ImeAction.Next,
                        ),
                        isEnable = agentData.allowToCreateSaleAgent
                    )
                }
            }
            Spacer(modifier = Modifier.size(POSDimens.spacingSemiLarge))

            val dropDownListSalutation = getDropDownList(DropDownCategory.USER_SALUTATION)
            // The text typed here is held in userNameInputState and saved as firstName. The
            // salutation is preselected by matching item names against the lead's title, and each
            // pick writes the item's slug into titleInputState.
            LeadEditableUserInputWithDropDown(
                userInputState = userNameInputState,
                dropDownList = dropDownListSalutation,
                modifier = Modifier.fillMaxWidth(),
                getItemName = { dropDown -> dropDown.name },
                selectedItem = dropDownListSalutation.find { it.name == leadData.title },
                label = buildAnnotatedString {
                    // Only the plain string, the title followed by an asterisk, reaches the
                    // component, because .text returns the characters without their span styles.
                    append(stringResource(id = R.string.title))
                    withStyle(SpanStyle(MaterialTheme.colorScheme.error)) {
                        append("*")
                    }
                }.text,
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Next,
                ),
                onValueChange = {
                    titleInputState.updateText(it.slug)
                },
                isEnable = true
            )

            Spacer(modifier = Modifier.size(POSDimens.spacingSemiLarge))

            LeadEditableUserInput(
                modifier = Modifier.fillMaxWidth(),
                userInputState = middleNameInputState,
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Next,
                )
            )
            Spacer(modifier = Modifier.size(POSDimens.spacingSemiLarge))
            LeadEditableUserInput(
                modifier = Modifier.fillMaxWidth(),
                userInputState = lastNameInputState,
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Next,
                ),
                isEnable = true
            )
            Spacer(modifier = Modifier.size(POSDimens.spacingSemiLarge))

            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.Top
            ) {
                val dropDownList = getDropDownList(DropDownCategory.GENDER)
                // Preselects the item whose slug equals the lead's stored gender. Each pick stores
                // the slug, not the display name, in genderInputState.
                OutlinedDropDown(
                    items = dropDownList,
                    getItemName = { it.name },
                    label = stringResource(id = R.string.gender),
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 8.sdp),
                    selected = dropDownList.find { it.slug == leadData.gender },
                    isMandatory = true
                ) {
                    genderInputState.updateText(it.slug)
                }
                POSDatePickerComponent(
                    modifier = Modifier.weight(1f),
                    userInputState = dobState,
                )
            }

            Spacer(modifier = Modifier.size(POSDimens.spacingSemiLarge))
            // Unlike the title label above, the full annotated string is passed here, so the
            // asterisk keeps the error colour.
            POSAnnotatedTextPopinsRegular(
                buildAnnotatedString {
                    append(stringResource(id = R.string.phone_number))

                    withStyle(SpanStyle(MaterialTheme.colorScheme.error)) {
                        append("*")
                    }
                },
            )
            POSPhoneNumberField(
                state = phoneNumberState,
            )
            Spacer(modifier = Modifier.size(POSDimens.spacingSemiLarge))
            // isRequired follows isEmailCompulsory. Even when it is false, a non-empty email must
            // still pass Utils.isValidEmail.
            LeadEditableUserInput(
                userInputState = emailInputState,
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Next,
                ),
                modifier = Modifier.fillMaxWidth(),
                isRequired = isEmailCompulsory,
            )
            Spacer(modifier = Modifier.size(POSDimens.spacingSemiLarge))
            POSTextPopinsRegular(
                stringResource(id = R.string.whatsapp_label)
            )
            POSPhoneNumberField(
                state = localPhoneState,
            )
        }

        val buttonCardModifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(bottom = 88.sdp)
            .constrainAs(buttonsCard) {
                top.linkTo(formRef.bottom)
                bottom.linkTo(parent.bottom)
            }
        // Worked case: with isEmailCompulsory false and an empty email, both email clauses are
        // true. An entry of "abc" that fails isValidEmail blocks submission. With agent data
        // present and enableServiceBundle on, a null selectedProduct also blocks it.
        val isAllFieldsFilled = !titleInputState.isEmpty() &&
                !userNameInputState.isEmpty() &&
                !lastNameInputState.isEmpty() &&
                !genderInputState.isEmpty() &&
                !dobState.isEmpty() &&
                phoneNumberState.isValidPhone() &&
                phoneNumberState.isEmpty().not() &&
                (isEmailCompulsory.not() || !emailInputState.isEmpty()) &&
                (emailInputState.isEmpty() || Utils.isValidEmail(
                    emailInputState.text
                )) &&
                sharedPrefHelper.getAgentData().let { agentData ->
                    agentData == null || agentData.enableServiceBundle.not() || selectedProduct != null
                } &&
                (localPhoneState.isEmpty() || localPhoneState.isValidPhone())

        // Skip is disabled, so the submit lambda below is this step's only way forward.
        BottomButtonsCashSale(
            modifier = buttonCardModifier,
            onSkipButtonClicked = {

            },
            enableSubmitButton = isAllFieldsFilled,
            enableSkipButton = false
        ) {
            // Copies the lead with every state's current text. whatsappNumber becomes null when
            // that field is empty, and product stays null if no product was picked.
            updateLeadInfo(
                leadData.copy(
                    assignedAgent = refAgentInputState.text,
                    title = titleInputState.text,
                    firstName = userNameInputState.text,
                    middleName = middleNameInputState.text,
                    lastName = lastNameInputState.text,
                    gender = genderInputState.text,
                    dateOfBirth = dobState.text,
                    email = emailInputState.text,
                    phNumber = phoneNumberState.getFullPhoneNumber(),
                    whatsappNumber = if (localPhoneState.isEmpty()) null else localPhoneState.getFullPhoneNumber(),
                    product = selectedProduct?.id
                )
            )

        }
    }
}


/**
 * Wraps its content in the app theme for the IDE preview, so anything placed in the block renders
 * with that theme's colours and type.
 */
@Preview
@Composable
fun previewLeadForm() {
    CreditHivePOSV3Theme {
    }
}
