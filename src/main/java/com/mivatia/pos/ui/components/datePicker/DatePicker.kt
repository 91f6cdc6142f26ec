/*
 * Two composables show a read-only text field that opens a Material 3 date picker dialog and
 * writes the chosen date, formatted by Utils.formatDate, into the field's
 * POSEditableUserInputState. In each one a saveable boolean controls whether the dialog is
 * visible: tapping the field or its calendar icon sets it, while dismissing, Cancel and OK clear
 * it. POSDatePickerComponent accepts any selection. POSDatePickerWithMinDate also checks the
 * chosen day against optional minimum and maximum bounds before updating the text.
 */
package com.mivatia.pos.ui.components.datePicker

import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import com.mivatia.pos.R
import com.mivatia.pos.ui.components.LeadEditableUserInput
import com.mivatia.pos.ui.components.POSEditableUserInputState
import com.mivatia.pos.ui.components.POSTextButton
import com.mivatia.pos.utils.Utils
import java.util.Calendar
import java.util.TimeZone

/**
 * Takes the input state under any of four parameter names; the last one defaults through the chain
 * and requireNotNull throws IllegalArgumentException if all of them are null.
 */
@Composable
fun POSDatePickerComponent(
    state: POSEditableUserInputState? = null,
    modifier: Modifier = Modifier,
    datePickerState: DatePickerState = rememberDatePickerState(),
    // The callers' other names for the state; each defaults to the one before it.
    inputState: POSEditableUserInputState? = state, userInputState: POSEditableUserInputState? = inputState,
    userInputsFieldState: POSEditableUserInputState = requireNotNull(userInputState)
){
    val state = userInputsFieldState
    // rememberSaveable keeps the dialog open or closed across activity recreation, not only across
    // recompositions.
    val openDatePicker = rememberSaveable {
        mutableStateOf(false)
    }

    // Used together with indication = null so that tapping the field shows no ripple.
    val noInteractionSource = remember { MutableInteractionSource() }

    // The field is disabled and read-only, so the keyboard never opens; the clickable modifier is
    // the only way in, and it is turned off when the state is read-only.
    LeadEditableUserInput(
        state,
        modifier.clickable(
            interactionSource = noInteractionSource,
            enabled = !state.isReadOnly,
            indication = null,
            onClick = {
            openDatePicker.value = true
        }),
        keyboardOptions = KeyboardOptions(
            imeAction = ImeAction.Next
        ),
        readOnly = true,
        enabled = false,
        trailingIcon = {
            Icon(
                imageVector = Icons.Default.DateRange,
                contentDescription = null,
                modifier = if(state.isReadOnly) Modifier else Modifier.clickable{openDatePicker.value = true},
            )
        }
    )

    // The dialog is composed only while the flag is set, so each opening starts a new dialog, but
    // the caller's datePickerState keeps the previous selection.
    if(openDatePicker.value){
        DatePickerDialog(
            onDismissRequest = { openDatePicker.value = false },
            confirmButton = {
                POSTextButton(
                    text = stringResource(R.string.ok),
                    onClick = {
                        val selectedDateMillis = datePickerState.selectedDateMillis
                        selectedDateMillis?.let {
                            // The raw selected millis are formatted unchanged; with no selection
                            // the text is left as it was.
                            state.updateText(
                                Utils.formatDate(selectedDateMillis)
                            )
                            openDatePicker.value = false
                        }
                        openDatePicker.value = false
                    }
                )
            },
            dismissButton = {
                POSTextButton(
                    text = stringResource(R.string.cancel),
                    onClick = { openDatePicker.value = false }
                )
            },
            colors = DatePickerDefaults.colors(
                 MaterialTheme.colorScheme.onPrimary
            )
        ) {
            // The picker writes straight into datePickerState, which the OK handler reads from.
            DatePicker(state = datePickerState,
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

/**
 * Same field and dialog as POSDatePickerComponent, but the selection has to pass the bounds check;
 * the picker state is required and throws IllegalArgumentException when neither name supplies it.
 */
@Composable
fun POSDatePickerWithMinDate(
    state: POSEditableUserInputState,
    modifier: Modifier = Modifier,
    minDateMillis:Long? = null,
    maxDateMillis:Long? = null,
    datePickerState: DatePickerState? = null,
    // The callers' other name for the picker state.
    customPickerState: DatePickerState = requireNotNull(datePickerState)
){
    // From here on, this local hides the nullable parameter with the same name.
    val datePickerState = customPickerState
    val openDatePicker = rememberSaveable {
        mutableStateOf(false)
    }

    val noInteractionSource = remember { MutableInteractionSource() }

    LeadEditableUserInput(
        state,
        modifier.clickable(
            interactionSource = noInteractionSource,
            enabled = !state.isReadOnly,
            indication = null,
            onClick = {
                openDatePicker.value = true
            }),
        keyboardOptions = KeyboardOptions(
            imeAction = ImeAction.Next
        ),
        readOnly = true,
        enabled = false,
        trailingIcon = {
            Icon(
                imageVector = Icons.Default.DateRange,
                contentDescription = null,
                modifier = if(state.isReadOnly) Modifier else Modifier.clickable{openDatePicker.value = true},
            )
        }
    )

    if(openDatePicker.value){

        DatePickerDialog(
            onDismissRequest = { openDatePicker.value = false },
            confirmButton = {
                POSTextButton(
                    text = stringResource(R.string.ok),
                    onClick = {
                        val selectedDateMillis = datePickerState.selectedDateMillis
                        if (selectedDateMillis != null) {
                            // Compare whole days: the selected day must not be before the min day
                            val calendar = Calendar.getInstance()
                            // Truncating to midnight in the default time zone compares whole days,
                            // so a min of 14:30 on a day still accepts that same day.
                            // The picker reports the selected day as UTC midnight, so its day is read in UTC.
                            val utcCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                            // Reading the selected value in UTC gives the calendar day the picker
                            // chose, whatever the device's time zone.
                            utcCalendar.timeInMillis = selectedDateMillis
                            // This call sets only the year, month and day and keeps the current
                            // time of day, so the following lines zero the time fields.
                            calendar.set(utcCalendar.get(Calendar.YEAR), utcCalendar.get(Calendar.MONTH), utcCalendar.get(Calendar.DAY_OF_MONTH))
                            calendar.set(Calendar.HOUR_OF_DAY, 0)
                            calendar.set(Calendar.MINUTE, 0)
                            calendar.set(Calendar.SECOND, 0)
                            calendar.set(Calendar.MILLISECOND, 0)

                            // The min bound is interpreted in the default zone and truncated to
                            // local midnight. For example, a min of 14:30 on 5 March becomes 5
                            // March 00:00, and a selection of 5 March compares equal, so it is
                            // accepted.
                            val minDateCalendar = Calendar.getInstance()
                            // With no minimum, the selected instant itself is used as the bound.
                            minDateCalendar.timeInMillis = minDateMillis ?: selectedDateMillis
                            minDateCalendar.set(Calendar.HOUR_OF_DAY, 0)
                            minDateCalendar.set(Calendar.MINUTE, 0)
                            minDateCalendar.set(Calendar.SECOND, 0)
                            minDateCalendar.set(Calendar.MILLISECOND, 0)

                            // The first matching branch wins. A rejected selection leaves the text
                            // unchanged, and the dialog still closes afterwards.
                            when {
                                // Calendar implements Comparable, so the < operator compares the
                                // two instants through compareTo.
                                calendar < minDateCalendar -> Log.d("ALEXDBG","Change")
                                // The max check compares the raw selected millis with
                                // maxDateMillis as given, without truncating either one to a day.
                                maxDateMillis != null && selectedDateMillis > maxDateMillis -> Log.d("ALEXDBG","Change")
                                else -> state.updateText(
                                    Utils.formatDate(calendar.timeInMillis)
                                )
                            }
                        }
                        openDatePicker.value = false
                    }
                )
            },
            dismissButton = {
                POSTextButton(
                    text = stringResource(R.string.cancel),
                    onClick = { openDatePicker.value = false }
                )
            },
            colors = DatePickerDefaults.colors(
                MaterialTheme.colorScheme.onPrimary
            )
        ) {
            // The picker uses fewer custom colors than the one in POSDatePickerComponent, so the
            // others keep their default values.
            DatePicker(state = datePickerState,
                colors = DatePickerDefaults.colors(
                    todayContentColor= MaterialTheme.colorScheme.primaryContainer,
                    selectedDayContentColor= MaterialTheme.colorScheme.onPrimary,
                    dayContentColor= MaterialTheme.colorScheme.onSurfaceVariant,
                    selectedDayContainerColor= MaterialTheme.colorScheme.primaryContainer
                )
            )
        }
    }
}
