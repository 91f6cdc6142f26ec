/*
 * Two composables render an outlined text field backed by a POSEditableUserInputState, with the
 * state's error message animated in above it. Both read text, hint, error, isError and isReadOnly
 * from the state and, by default, write each edit back through updateText. The first can limit
 * input length and set single-line and read-only behaviour. The second puts a dropdown picker in
 * the leading slot that passes the picked item to onValueChange and its visible text to onUpdate.
 * A state must reach the non-null parameter through one of its alias names, or requireNotNull
 * throws an IllegalArgumentException when the composable is called.
 */
package com.mivatia.pos.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import com.mivatia.pos.ui.components.dropdown.PosExposedDropdownMenuBox

/**
 * The alias chains work because a Kotlin default expression can read earlier parameters. For
 * example, a caller passing only isRequired = true leaves enableWarning and isMandatory false but
 * still gets isCompulsory true and a starred label. Likewise enabled follows isEnable and maxCount
 * follows maxLength unless given directly.
 */
@Composable
fun LeadEditableUserInput (
    state: POSEditableUserInputState? = null,
    modifier : Modifier = Modifier,
    keyboardOptions: KeyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
    // The callers' other names for the state and the flags below; each defaults to the one before.
    inputState: POSEditableUserInputState? = state, userInputState: POSEditableUserInputState? = inputState,
    userInputsFieldState: POSEditableUserInputState? = userInputState,
    editableUserInputState: POSEditableUserInputState = requireNotNull(userInputsFieldState),
    keyBoardOptions: KeyboardOptions = keyboardOptions,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    textAlign: TextAlign = TextAlign.Start,
    textStyle: TextStyle = MaterialTheme.typography.bodyMedium.copy(
        color = LocalContentColor.current,
        textAlign = textAlign
    ),
    enableWarning: Boolean = false, isMandatory: Boolean = enableWarning, isRequired: Boolean = isMandatory,
    isCompulsory : Boolean = isRequired,
    isEnable: Boolean = true,
    enabled: Boolean = isEnable,
    readOnly: Boolean = false, isReadOnly: Boolean = readOnly,
    singleLine: Boolean = false,
    colors: TextFieldColors = OutlinedTextFieldDefaults.colors(),
    maxLength: Int = Int.MAX_VALUE,
    maxCount : Int = maxLength,
    onValueChanged : (String) -> Unit = { editableUserInputState.updateText(it) },
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null
){
    // This local shadows the state parameter, so everything below reads the resolved
    // editableUserInputState, whichever alias supplied it.
    val state = editableUserInputState
    Column(modifier = modifier) {

        // The message slides in only while state.isError is true, and it sits above the field
        // rather than as supporting text.
        AnimatedVisibility(visible = state.isError) {
            Column {
                POSTextPopinsRegular(
                    text =state.error,
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.error
                )
            }
        }
        // The field is disabled when the caller's flag is off or state.isReadOnly is set. The
        // isReadOnly parameter instead keeps it enabled but uneditable, so the two read-only
        // sources behave differently.
        OutlinedTextField(
            value = state.text,
            onValueChange = {
                // Input longer than maxCount is ignored
                if(it.length <= maxCount) {
                    // A change that would exceed the limit is dropped whole, not truncated. With
                    // maxCount 10, a paste that would make the text 12 characters leaves the
                    // previous value in place. With the default Int.MAX_VALUE every change passes.
                    onValueChanged(it)
                }
                            },
            modifier = Modifier
                .fillMaxWidth(),
            enabled = enabled && !state.isReadOnly,
            readOnly = isReadOnly,
            textStyle = textStyle,
            label = {
                if(isCompulsory){
                    // When the field is compulsory, the hint is built as one annotated string
                    // followed by an asterisk in the theme's error colour, so both render as a
                    // single label.
                    buildAnnotatedString{
                        append(state.hint)
                        withStyle(style = SpanStyle(color = MaterialTheme.colorScheme.error)){
                            append("*")
                        }
                    }.let {
                        POSAnnotatedTextPopinsRegular(it)
                    }
                }else{
                    // Otherwise the label is the bare hint.
                    POSTextPopinsRegular(text = state.hint)
                }
            },
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            isError = state.isError,
            visualTransformation = visualTransformation,
            keyboardOptions = keyBoardOptions,
            singleLine = singleLine,
            shape = MaterialTheme.shapes.medium,
            colors = colors
        )
    }
}

/**
 * T is the dropdown item type, and visibleText turns each item into its display string, by default
 * through toString. The default leadingIcon is built from the alias parameters. Passing a custom
 * leadingIcon therefore replaces the dropdown, and the list, title and selection parameters then
 * have no effect.
 */
@Composable
fun <T> LeadEditableUserInputWithDropDown (
    inputState: POSEditableUserInputState? = null,
    dropDownItems : List<T> = emptyList(),
    visibleText: (T) -> String = { it.toString() },
    titleDropDown : String = "",
    onDropDownSelectionChanged: (T) -> Unit = {},
    selectedDropDownItem : T? = null,
    // The callers' other names; each defaults to the one before it. onUpdate gets the picked
    // item's visible text.
    userInputState: POSEditableUserInputState = requireNotNull(inputState),
    dropDownList: List<T> = dropDownItems, getItemName: (T) -> String = visibleText,
    title: String = titleDropDown, label: String = title,
    onValueChange: (T) -> Unit = onDropDownSelectionChanged, onUpdate: (String) -> Unit = {},
    defaultSelect: T? = selectedDropDownItem, selectedItem: T? = defaultSelect,
    isRequired: Boolean = false, isEnable: Boolean = true,
    modifier : Modifier = Modifier,
    keyboardOptions: KeyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
    visualTransformation: VisualTransformation = VisualTransformation.None,
    textAlign: TextAlign = TextAlign.Start,
    textStyle: TextStyle = MaterialTheme.typography.bodyMedium.copy(
        color = LocalContentColor.current,
        textAlign = textAlign
    ),
    isCompulsory : Boolean = isRequired,
    colors: TextFieldColors = OutlinedTextFieldDefaults.colors(),
    onValueChanged : (String) -> Unit = { userInputState.updateText(it) },
    leadingIcon: @Composable (() -> Unit)? = {
        PosExposedDropdownMenuBox(
            dropDownItems = dropDownList,
            visibleText = getItemName,
            title = label,
            selectedItem = selectedItem,
            onSelectionChanged = { onValueChange(it); onUpdate(getItemName(it)) }
        )
    },
    trailingIcon: @Composable (() -> Unit)? = null
){
    // Shadows the parameter so the body reads only the resolved userInputState.
    val state = userInputState
    Column(modifier = modifier) {

        AnimatedVisibility(visible = state.isError) {
            Column {
                POSTextPopinsRegular(
                    text =state.error,
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.error
                )
            }
        }
        // Unlike LeadEditableUserInput, every edit goes straight to onValueChanged with no length
        // cap, and the field is always multi-line. Only isEnable being false or state.isReadOnly
        // disables it. Picking a dropdown item does not itself change state.text unless onUpdate
        // is wired to do so.
        OutlinedTextField(
            value = state.text,
            onValueChange = onValueChanged,
            modifier = Modifier
                .fillMaxWidth(),
            enabled = isEnable && !state.isReadOnly,
            textStyle = textStyle,
            label = {
                if(isCompulsory){
                    // Starred label, built the same way as in LeadEditableUserInput.
                    buildAnnotatedString{
                        append(state.hint)
                        withStyle(style = SpanStyle(color = MaterialTheme.colorScheme.error)){
                            append("*")
                        }
                    }.let {
                        POSAnnotatedTextPopinsRegular(it)
                    }
                }else{
                    POSTextPopinsRegular(text = state.hint)
                }
            },
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            isError = state.isError,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            singleLine = false,
            shape = MaterialTheme.shapes.medium,
            colors = colors
        )
    }
}
