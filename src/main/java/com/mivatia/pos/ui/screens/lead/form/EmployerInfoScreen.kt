/*
 * Renders the employment step of the lead form and sends the edited lead back through
 * updateLeadInfo when Next is pressed. Six text and date fields are each backed by an editable
 * input state seeded from leadData, and each one turns read-only when extractedData has an entry
 * with the same key that marks it read-only. Employer and designation are picked from lists the
 * caller supplies and refilters through filterEmployers and filterOccupations, and the picked
 * item's id is kept in saveable int state. Two bottom sheets let the user add a new employer or
 * designation; they close when dismissed, on their own back action, or when the caller raises
 * isNewEmployerAdded or isNewDesignationAdded. The Next button is enabled only by the combined
 * check on the button card, and Skip calls onBack without saving anything.
 */
package com.mivatia.pos.ui.screens.lead.form

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.mivatia.pos.R
import com.mivatia.pos.models.dropdown.DropDownCategory
import com.mivatia.pos.models.dropdown.DropDownList
import com.mivatia.pos.models.kyc.ExtractedDataResponse
import com.mivatia.pos.models.lead.Employer
import com.mivatia.pos.models.lead.LeadModel
import com.mivatia.pos.models.lead.LocalBusinessSector
import com.mivatia.pos.models.lead.Occupation
import com.mivatia.pos.ui.components.LeadEditableUserInput
import com.mivatia.pos.ui.components.LeadFormProgressBar
import com.mivatia.pos.ui.components.POSBottomSheet
import com.mivatia.pos.ui.components.POSSemiBoldText
import com.mivatia.pos.ui.components.datePicker.POSDatePickerComponent
import com.mivatia.pos.ui.components.rememberPOSEditableUserInputState
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import com.mivatia.pos.ui.theme.POSDimens
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp
import unnamed.OutlinedAutocompleteDropDownWithFilter
import unnamed.OutlinedDropDown

/**
 * Keeps no copy of the lead of its own: it reads leadData on every composition and passes every
 * change out through callbacks, so the caller must send updated employers, occupations and success
 * flags back in for the screen to reflect them.
 */
@Composable
fun EmployerInfoScreen(
    modifier: Modifier,
    leadData: LeadModel,
    currency: String,
    extractedData: List<ExtractedDataResponse.ExtractedData>,
    getDropDownList: (category: DropDownCategory) -> List<DropDownList.DropDownItem>,
    filterEmployers: (input: String) -> Unit,
    filterOccupations: (input: String) -> Unit,
    businessSector: List<LocalBusinessSector>,
    employers: List<Employer>,
    occupations: List<Occupation>,
    isNewEmployerAdded: Boolean,
    isNewDesignationAdded: Boolean,
    updateLeadInfo: (leadModel: LeadModel) -> Unit,
    onAddNewEmployer: (name: String, address: String, companyId: Int, ownerName: String, websiteUrl: String, trdId: String, businessSectorId: Int) -> Unit,
    onAddDesignation: (occupationName: String, companyId: Int) -> Unit,
    filterBusinessSector: (input: String) -> Unit,
    onBack: () -> Unit
) {
    // Each flag is set to true only by its underlined link. It is cleared by the sheet's dismiss,
    // the inner screen's back action, or the caller's success flag further down.
    val showAddEmployerDialog = remember { mutableStateOf(false) }
    val showAddDesignationDialog = remember { mutableStateOf(false) }
    //Set Employed Since
    val employedSinceTitle = stringResource(id = R.string.employed_since)
    // All six fields below follow one pattern: a resource title, a starting value from leadData,
    // and a read-only flag looked up in extractedData by the same key the state is given,
    // defaulting to false when no entry has that key.
    val employedSince = leadData.employedSince
    // find returns the first entry whose key matches, so with duplicate keys only the first
    // entry's isReadOnly counts. For example, entries [employed_since ro=true, employed_since
    // ro=false] give a read-only field.
    val isReadOnly = extractedData.find { it.key == "employed_since" }
    val employedSinceState = rememberPOSEditableUserInputState(
        label = employedSinceTitle,
        key = "employed_since",
        value = employedSince,
        isReadOnly = isReadOnly?.isReadOnly ?: false
    )
    //Set Employment Type
    val employmentTypeTitle = stringResource(id = R.string.employment_type)
    val employeeType = leadData.employeeType
    val isReadOnlyEmployeeType = extractedData.find { it.key == "employment_type" }
    val employmentTypeState = rememberPOSEditableUserInputState(
        label = employmentTypeTitle,
        key = "employment_type",
        value = employeeType,
        isReadOnly = isReadOnlyEmployeeType?.isReadOnly ?: false
    )
    //Set Monthly Income
    val monthlyTitle = stringResource(id = R.string.monthly_income)
    val monthlyIncome = leadData.monthlyIncome
    val isReadOnlyMonthlyIncome = extractedData.find { it.key == "monthly_income" }
    val monthlyState = rememberPOSEditableUserInputState(
        label = monthlyTitle,
        key = "monthly_income",
        value = monthlyIncome,
        isReadOnly = isReadOnlyMonthlyIncome?.isReadOnly ?: false
    )
    //Set Total Dependents
    val totalDependentsTitle = stringResource(id = R.string.total_dependents)
    val totalDependents = leadData.totalDependents
    val isReadOnlyTotalDependents = extractedData.find { it.key == "total_dependents" }
    val dependentState = rememberPOSEditableUserInputState(
        label = totalDependentsTitle,
        key = "total_dependents",
        value = totalDependents,
        isReadOnly = isReadOnlyTotalDependents?.isReadOnly ?: false
    )
    //Set Existing Loan
    val existingLoanTitle = stringResource(id = R.string.existing_loan)
    // Falls back to monthlyInstallments when existingLoan is null. On submit the same input value
    // is written to both properties, so after one save they match.
    val existingLoan = leadData.existingLoan ?: leadData.monthlyInstallments
    val isReadOnlyExistingLoan = extractedData.find { it.key == "existing_loan" }
    val existingLoanState = rememberPOSEditableUserInputState(
        label = existingLoanTitle,
        key = "existing_loan",
        value = existingLoan,
        isReadOnly = isReadOnlyExistingLoan?.isReadOnly ?: false
    )
    //Set Monthly Saving
    val monthlySavingTitle = stringResource(id = R.string.monthly_saving)
    val monthlySaving = leadData.monthlySaving
    val isReadOnlyMonthlySaving = extractedData.find { it.key == "monthly_saving" }
    val monthlySavingState = rememberPOSEditableUserInputState(
        label = monthlySavingTitle,
        key = "monthly_saving",
        value = monthlySaving,
        isReadOnly = isReadOnlyMonthlySaving?.isReadOnly ?: false
    )
    //Selected employer and designation
    val currentEmployerSelectedIndex = rememberSaveable { mutableIntStateOf(0) }

    // Both hold the picked item's id (not its list index) and start at 0, which the Next check
    // and the write-back treat as "no selection".
    // rememberSaveable keeps them across configuration changes, unlike the sheet flags above.
    val occupationSelectedIndex = rememberSaveable { mutableIntStateOf(0) }

    // Whole screen scrolls vertically, and the two blocks inside are positioned by constraints
    // rather than stacked in a Column.
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {

        // employerBox holds every form field and sheet; buttons holds the Skip/Next card.
        val (employerBox, buttons) = createRefs()

        Column(
            Modifier
                .fillMaxWidth()
                .padding(POSDimens.spacingMedium)
                .constrainAs(employerBox) {
                    top.linkTo(parent.top)
                    // Linking the form's bottom to the buttons' top keeps the form above the card
                    // instead of overlapping it.
                    bottom.linkTo(buttons.top)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            //Progress Bar
            LeadFormProgressBar(
                modifier = Modifier,
                title = stringResource(id = R.string.employment_info),
                progress = 0.9f
            )
            // The same semi-large spacer separates every field group in the form.
            Spacer(modifier = Modifier.size(POSDimens.spacingSemiLarge))
            //Add Employer
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // Tapping this underlined text only raises the employer sheet flag; the sheet
                // itself is composed further down under the if on that flag.
                POSSemiBoldText(
                    modifier = Modifier.clickable(
                        onClick = {
                            //Add Employer Dialog
                            showAddEmployerDialog.value = true
                        }
                    ),
                    text = stringResource(id = R.string.add_employer),
                    fontSize = 10.ssp,
                    style = TextStyle(textDecoration = TextDecoration.Underline),
                    color = Color.Blue,
                )
            }
            // Hint text is looked up once here and passed as the dropdown's title.
            val hintEmployer = stringResource(id = R.string.current_employer)
            // Typed text goes to filterEmployers, and the caller answers by passing a new
            // employers list. The preselected item is the employer whose id equals
            // leadData.currentEmployer, or none if it is missing from the current list. The index
            // callback stores the item's id, so with employers [id 12, id 7] a pick at index 1
            // stores 7.
            OutlinedAutocompleteDropDownWithFilter(
                dropDownItemList = employers,
                visibleText = { it.businessName },
                onItemSelectedListener = {},
                title = hintEmployer,
                isEmployer = true,
                modifier = Modifier,
                selectedDropDownItem = employers.find { it.id == leadData.currentEmployer },
                onSelectedIndexChanged = { currentEmployerSelectedIndex.intValue = employers[it].id },
                filterEmployers = filterEmployers
            )
            Spacer(modifier = Modifier.size(POSDimens.spacingSemiLarge))

            // Date picker edits employedSinceState directly; its value is what the submit handler
            // copies into employedSince.
            POSDatePickerComponent(
                userInputsFieldState = employedSinceState,
                modifier = Modifier
            )
            Spacer(modifier = Modifier.size(POSDimens.spacingSemiLarge))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    Modifier.wrapContentWidth()
                ) {
                    // Opens the designation sheet the same way the employer link opens its sheet.
                    POSSemiBoldText(
                        modifier = Modifier.clickable(
                            onClick = {
                                //show Add Designation Dialog
                                showAddDesignationDialog.value = true
                            }
                        ),
                        text = stringResource(id = R.string.add_designation),
                        fontSize = 10.ssp,
                        style = TextStyle(textDecoration = TextDecoration.Underline),
                        color = Color.Blue,
                    )
                }
            }
            // The sheet shows while this flag is true. A swipe-away or the sheet's cancel clears
            // the flag.
            if (showAddEmployerDialog.value) {
                // skipPartiallyExpanded = true makes the sheet open fully expanded instead of
                // stopping at a half-height state.
                POSBottomSheet(
                    skipPartiallyExpanded = true,
                    onDismiss = {
                        showAddEmployerDialog.value = false
                    }
                ) {
                    // AddEmployerScreen reports the filter text as nullable, and null is passed on
                    // as an empty string. Its onAddNewEmployer is the caller's callback unchanged,
                    // so creating the employer and raising isNewEmployerAdded happen outside this
                    // screen.
                    AddEmployerScreen(
                        businessSector = businessSector,
                        onAddNewEmployer = onAddNewEmployer,
                        getDropDownList = getDropDownList,
                        filterBusinessSector = { filterBusinessSector(it ?: "") },
                        onBackPressed = { showAddEmployerDialog.value = false }
                    )
                }
            }
            if (showAddDesignationDialog.value) {
                // Same fully expanded sheet, driven by showAddDesignationDialog.
                POSBottomSheet(
                    skipPartiallyExpanded = true,
                    onDismiss = {
                        showAddDesignationDialog.value = false
                    }
                ) {
                    // Unlike the employer sheet, filterBusinessSector is passed through directly
                    // with no null-to-empty mapping.
                    AddDesignationScreen(
                        businessSector = businessSector,
                        onAddDesignation = onAddDesignation,
                        filterBusinessSector = filterBusinessSector,
                        onBack = { showAddDesignationDialog.value = false }
                    )

                }
            }
            // While the caller keeps isNewEmployerAdded true, every recomposition writes false to
            // the sheet flag. A tap on the add-employer link then closes again on the next
            // recomposition until the caller lowers the flag.
            if (isNewEmployerAdded) {
                showAddEmployerDialog.value = false
            }
            // Same rule for the designation sheet and isNewDesignationAdded.
            if (isNewDesignationAdded) {
                showAddDesignationDialog.value = false
            }
            val hintOccupation = stringResource(id = R.string.designation)
            // Reuses the employer dropdown with isEmployer = true; occupation search text goes out
            // through the parameter named filterEmployers. The preselected item matches
            // leadData.occupationType by id, and a pick at index i stores occupations[i].id into
            // occupationSelectedIndex.
            OutlinedAutocompleteDropDownWithFilter(
                dropDownItemList = occupations,
                visibleText = { it.text },
                onItemSelectedListener = {},
                title = hintOccupation,
                isEmployer = true,
                modifier = Modifier,
                selectedDropDownItem = occupations.find { it.id == leadData.occupationType },
                onSelectedIndexChanged = { occupationSelectedIndex.intValue = occupations[it].id },
                filterEmployers = filterOccupations,
            )
            Spacer(modifier = Modifier.size(POSDimens.spacingSemiLarge))
            // The list is fetched from getDropDownList on every composition, so it follows
            // whatever the caller returns for EMPLOYEE_TYPE at that moment.
            val dropDownListEmploymentType = getDropDownList(DropDownCategory.EMPLOYEE_TYPE)
            val hintEmploymentType = stringResource(id = R.string.employment_type)
            // A pick writes the item's slug, not its visible name, into employmentTypeState, and
            // that slug is what gets saved as employeeType. The shown preselection is matched by
            // slug against leadData.employeeType, not against the state.
            OutlinedDropDown(
                dropDownItemList = dropDownListEmploymentType,
                visibleText = { it.name },
                onItemSelectedListener = {
                    employmentTypeState.updateValue(it.slug)
                },
                title = hintEmploymentType,
                modifier = Modifier,
                selectedDropDownItem = dropDownListEmploymentType.find { it.slug == leadData.employeeType },
                isDropDownClickable = true,
                onSelectedIndexChanged = {}
            )
            Spacer(modifier = Modifier.size(POSDimens.spacingSemiLarge))
            //Monthly Income, Total Dependents
            Row(
                modifier = Modifier.fillMaxWidth(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Monthly income takes numeric keyboard input, shows the currency string as a
                // trailing label, and moves focus onward with ImeAction.Next.
                LeadEditableUserInput(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(end = 8.sdp),
                    userInputsFieldState = monthlyState,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Next
                    ),
                    singleLine = true,
                    trailingIcon = {
                        val mIcon = currency
                        POSSemiBoldText(
                            text = mIcon,
                            fontSize = 14.ssp,
                            style = TextStyle(textAlign = TextAlign.Center),
                            color = Color.Black,
                            modifier = Modifier
                                .padding(start = 0.dp)
                                .fillMaxWidth()
                        )
                    }
                )
                // Dependents is a count, so unlike the money fields it has no currency suffix.
                LeadEditableUserInput(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(end = 8.sdp),
                    userInputsFieldState = dependentState,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Next
                    ),
                    singleLine = true
                )
            }
            Spacer(modifier = Modifier.size(POSDimens.spacingSemiLarge))
            //Existing Loan, Monthly Saving
            Row(
                modifier = Modifier.fillMaxWidth(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Existing loan input: its single value feeds both existingLoan and
                // monthlyInstallments on submit.
                LeadEditableUserInput(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(end = 8.sdp),
                    userInputsFieldState = existingLoanState,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Next
                    ),
                    singleLine = true,
                    trailingIcon = {
                        val mIcon = currency
                        POSSemiBoldText(
                            text = mIcon,
                            fontSize = 14.ssp,
                            style = TextStyle(textAlign = TextAlign.Center),
                            color = Color.Black,
                            modifier = Modifier
                                .padding(start = 0.dp)
                                .fillMaxWidth()
                        )
                    }
                )
                // Monthly saving is the last field, so its keyboard action is Done rather than
                // Next.
                LeadEditableUserInput(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(end = 8.sdp),
                    userInputsFieldState = monthlySavingState,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done
                    ),
                    singleLine = true,
                    trailingIcon = {
                        val mIcon = currency
                        POSSemiBoldText(
                            text = mIcon,
                            fontSize = 14.ssp,
                            style = TextStyle(textAlign = TextAlign.Center),
                            color = Color.Black,
                            modifier = Modifier
                                .padding(start = 0.dp)
                                .fillMaxWidth()
                        )
                    }
                )
            }
            // Bottom spacer keeps the last row of fields clear of the button card's top edge.
            Spacer(modifier = Modifier.size(POSDimens.spacingSemiLarge))
        }

        // Next stays disabled until employer and occupation each have a picked id above 0 or a
        // preselected item shown, and all six input states are non-empty.
        SkipSubmitButtonsCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 88.sdp)
                .constrainAs(buttons) {
                    // Anchored to the bottom of the layout, with 88.sdp of bottom padding applied
                    // before the constraint.
                    bottom.linkTo(parent.bottom)
                },
            enableSkipButton = true,
            enableSubmitButton = ((currentEmployerSelectedIndex.intValue > 0 || employers.any { it.id == leadData.currentEmployer })
                    && !employedSinceState.isEmpty()
                    && (occupationSelectedIndex.intValue > 0 || occupations.any { it.id == leadData.occupationType })
                    && !employmentTypeState.isEmpty()
                    && !monthlyState.isEmpty()
                    && !dependentState.isEmpty()
                    && !existingLoanState.isEmpty()
                    && !monthlySavingState.isEmpty()),
            onSkipButtonClicked = onBack,
            onSubmitButtonClicked = {
                // A picked id is written only when it is above 0; otherwise the lead keeps
                // whatever currentEmployer / occupationType it already had.
                updateLeadInfo(
                    leadData.copy(
                        employedSince = employedSinceState.value,
                        employeeType = employmentTypeState.value,
                        monthlyIncome = monthlyState.value,
                        totalDependents = dependentState.value,
                        existingLoan = existingLoanState.value,
                        monthlyInstallments = existingLoanState.value,
                        monthlySaving = monthlySavingState.value,
                        currentEmployer = currentEmployerSelectedIndex.intValue.takeIf { it > 0 }
                            ?: leadData.currentEmployer,
                        occupationType = occupationSelectedIndex.intValue.takeIf { it > 0 }
                            ?: leadData.occupationType
                    )
                )
            }
        )
    }
}

@Preview
@Composable
fun previewEmployerInfo() {
    CreditHivePOSV3Theme {
    }
}
