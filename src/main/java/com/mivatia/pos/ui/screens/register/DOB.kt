/*
 * Collects a customer's date of birth and hands it to DOBViewModel for verification.
 * DateOfBirthScreen gets the view model through PosComposable and renders the stateful DOBScreen
 * overload. That overload wraps verifyDOB in a callback for the stateless overload. The stateless
 * overload keeps the date string and the dialog flag in remembered state, and the calendar picker
 * writes a formatted date into the same field the user can type in. Proceed stays disabled until
 * that string is non-blank, then passes it upward unchanged.
 */
package com.mivatia.pos.ui.screens.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavBackStackEntry
import com.mivatia.pos.R
import com.mivatia.pos.models.lead.RemoteLeadsResponse
import com.mivatia.pos.ui.components.POSButton
import com.mivatia.pos.ui.components.POSTextButton
import com.mivatia.pos.ui.components.HeaderCard
import com.mivatia.pos.ui.components.PhoneNumberCard
import com.mivatia.pos.ui.components.POSEditableUserInputWithTitle
import com.mivatia.pos.ui.navigation.PosComposable
import com.mivatia.pos.ui.theme.CreditHivePOSV3Theme
import com.mivatia.pos.ui.theme.POSDimens
import com.mivatia.pos.utils.Utils
import java.util.Calendar

/** The date-of-birth destination: the screen bound to its DOBViewModel, with the shared overlays. */
@Composable
fun AnimatedContentScope.DateOfBirthScreen(
    backStackEntry: NavBackStackEntry,
    recipient: String,
    onSuccess: (RemoteLeadsResponse.RemoteLeadModel) -> Unit
) = PosComposable<DOBViewModel>(content = { _, viewModel ->
    DOBScreen(viewModel as DOBViewModel, recipient, onSuccess = onSuccess)
}, backStackEntry = backStackEntry)

/**
 * Stateful overload. The recipient is both shown on screen and sent to verifyDOB, and onSuccess is
 * forwarded untouched, so the view model alone decides when it fires.
 */
@Composable
fun DOBScreen(
    viewModel: DOBViewModel,
    recipient: String,
    modifier: Modifier = Modifier,
    onSuccess: (leadData: RemoteLeadsResponse.RemoteLeadModel) -> Unit
) {

    // Passing the modifier positionally first, with a trailing lambda, makes this call resolve to
    // the three-parameter stateless overload below rather than recursing.
    DOBScreen(modifier, recipient) { dob ->
        viewModel.verifyDOB(
            recipient = recipient,
            dob = dob,
            onSuccess = onSuccess
        )
    }
}

/**
 * Stateless overload that owns all UI state, so it can be previewed without a view model; its only
 * output is onProceedClick.
 */
@Composable
fun DOBScreen(
    modifier: Modifier,
    recipient: String,
    onProceedClick: (String) -> Unit
) {

    val scrollState = rememberScrollState()
    // Holds free text from typing or a picker result; nothing here checks its format, so any
    // non-blank text can be submitted.
    var dobValue by remember { mutableStateOf("") }
    // Remembered separately from dobValue, so typing in the field never moves the calendar, and a
    // reopened dialog shows the last picked date.
    val datePickerState = rememberDatePickerState()
    var showDatePicker by remember { mutableStateOf(false) }

    // Keyed on dobValue and derived from it, so whitespace-only input such as "  " still leaves
    // the button disabled.
    val isButtonEnabled: Boolean by remember(dobValue) {
        derivedStateOf { dobValue.isNotBlank() }
    }

    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
    ) {
        // Five references are created, but only three are used for constraints; the two
        // underscores discard the rest.
        val (numberInputField, _, buttonSection, headerCard, _) = createRefs()

        // Vertical order comes from constraints: the header sits between the parent top and the
        // input column, the column hangs from the header's bottom, and the button column hangs
        // from the column's bottom.
        HeaderCard(
            header = stringResource(id = R.string.date_of_birth),
            description = stringResource(id = R.string.provide_customers_dob),
            icon = painterResource(id = R.drawable.dob_verification),
            modifier = modifier
                .constrainAs(headerCard) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    bottom.linkTo(numberInputField.top)
                }
                .padding(top = POSDimens.spacingExtraLarge)
        )

        Column(
            modifier = modifier
                .padding(POSDimens.spacingLarge)
                .constrainAs(numberInputField) {
                    top.linkTo(headerCard.bottom)
                    start.linkTo(parent.start)
                }
        ) {

            Spacer(modifier = Modifier.size(POSDimens.spacingLarge))
            // Shows the recipient number passed down from navigation, using the same modifier the
            // screen received.
            PhoneNumberCard(phoneNumber = recipient, modifier, true) {}

            Spacer(modifier = Modifier.size(POSDimens.spacingExtraLarge))

            POSEditableUserInputWithTitle(
                value = dobValue,
                placeholder = stringResource(R.string.dd_mm_yy),
                modifier = Modifier.fillMaxWidth(),
                label = stringResource(id = R.string.enter_dob),
                keyboardOption = KeyboardOptions(
                    imeAction = ImeAction.Next
                ),
                trailingIcon = {
                    Icon(
                        Icons.Default.DateRange,
                        contentDescription = "DateRange",
                        modifier = Modifier
                            .clickable {
                                // Tapping the trailing icon is the only way to open the picker
                                // dialog.
                                showDatePicker = true
                            }
                    )
                },
                onValueChange = { value ->
                    dobValue = value
                }
            )

            // The dialog is composed only while the flag is true; removing it keeps
            // datePickerState because that state is remembered outside.
            if (showDatePicker) {
                DatePickerDialog(
                    onDismissRequest = {
                        showDatePicker = false
                    },
                    confirmButton = {
                        POSTextButton(
                            text = stringResource(id = R.string.ok)
                        ) {
                            // A null selection means no day was chosen. This check also guards the
                            // !! on the next use.
                            if (datePickerState.selectedDateMillis != null) {
                                val selectedCalendar = Calendar.getInstance()

                                selectedCalendar.timeInMillis = datePickerState.selectedDateMillis!!

                                // Replaces whatever the user typed with the formatted picked date.
                                dobValue = Utils.formateDate(selectedCalendar.time)

                                showDatePicker = false
                            }
                            // Runs whether or not a date was chosen, so pressing OK with no
                            // selection just closes the dialog and leaves dobValue as it was.
                            showDatePicker = false
                        }
                    },
                    dismissButton = {
                        POSTextButton(
                            text = stringResource(id = R.string.cancel)
                        ) {
                            // Cancel closes without touching dobValue, though datePickerState
                            // still holds any day tapped before cancelling.
                            showDatePicker = false
                        }
                    },
                    colors = DatePickerDefaults.colors(
                        containerColor = MaterialTheme.colorScheme.onPrimary
                    )
                ) {
                    // With showModeToggle off, the user cannot switch the picker to its
                    // keyboard-entry mode; typed entry goes through the text field instead.
                    DatePicker(
                        state = datePickerState,
                        showModeToggle = false,
                        colors = DatePickerDefaults.colors(
                            todayContentColor = MaterialTheme.colorScheme.primaryContainer,
                            todayDateBorderColor = MaterialTheme.colorScheme.primaryContainer,
                            selectedDayContentColor = MaterialTheme.colorScheme.onPrimary,
                            dayContentColor = MaterialTheme.colorScheme.onSurfaceVariant,
                            selectedDayContainerColor = MaterialTheme.colorScheme.primaryContainer,
                            selectedYearContainerColor = MaterialTheme.colorScheme.primaryContainer,
                            weekdayContentColor = MaterialTheme.colorScheme.primaryContainer
                        )
                    )
                }
            }
        }

        Column(
            modifier = modifier
                .padding(POSDimens.spacingLarge)
                .constrainAs(buttonSection) {
                    top.linkTo(numberInputField.bottom)
                    start.linkTo(parent.start)
                }
        ) {

            POSButton(
                text = stringResource(id = R.string.proceed),
                modifier = Modifier.fillMaxWidth(),
                enabled = isButtonEnabled
            ) {
                // Sends the raw field text; in the stateful overload this becomes
                // verifyDOB(recipient, dob).
                onProceedClick(dobValue)
            }

            // Together with the next spacer, this leaves extra room below the button inside the
            // scrolling layout.
            Spacer(modifier = Modifier.size(POSDimens.spacingExtraLarge))

            Spacer(modifier = Modifier.size(POSDimens.spacingExtraLarge))
        }
    }
}


/**
 * Renders the stateless overload with a fixed recipient and an empty proceed callback, so no view
 * model is needed.
 */
@Preview
@Composable
fun PreviewDOBScreen() {
    CreditHivePOSV3Theme {
        DOBScreen(
            modifier = Modifier,
            recipient = "+233000000000",
            onProceedClick = {}
        )
    }
}
